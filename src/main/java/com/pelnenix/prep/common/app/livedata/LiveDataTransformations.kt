/*
 * LiveData operators: take forwards only the first values of a source, while map and
 * distinctUntilChanged hand off to the lifecycle Transformations helpers.
 */
package com.pelnenix.prep.common.app.livedata

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations

/**
 * LiveData operators behind the wrappers in LiveDataOperatorsKt.
 */
object LiveDataTransformations {

    /**
     * Passes on the first count values of source, then stops observing it.
     */
    fun <T> take(source: LiveData<T>, count: Int): LiveData<T> {
        val result = MediatorLiveData<T>()
        var taken = 0
        result.addSource(source) {
            taken++
            if (taken >= count) {
                result.removeSource(source)
            }
            // The value is still set on the call that removes the source, so count 2 passes
            // exactly two values, and a count of 0 or less still passes the first one.
            result.value = it
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun <T, R> map(source: LiveData<T>, func: (T) -> R): LiveData<R> =
            Transformations.map(source, MapFunction(func) as Function<T, R>)

    fun <T> distinctUntilChanged(source: LiveData<T>): LiveData<T> =
            Transformations.distinctUntilChanged(source)
}
