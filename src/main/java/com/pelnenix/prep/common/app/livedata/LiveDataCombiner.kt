package com.pelnenix.prep.common.app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Combines the latest values of two LiveData; either value is null until its source has emitted.
 */
object LiveDataCombiner {

    fun <A, B, R> combine(first: LiveData<A>, second: LiveData<B>, combiner: (A?, B?) -> R): LiveData<R> {
        val result = MediatorLiveData<R>()
        result.addSource(first) { result.value = combiner(it, second.value) }
        result.addSource(second) { result.value = combiner(first.value, it) }
        return result
    }
}
