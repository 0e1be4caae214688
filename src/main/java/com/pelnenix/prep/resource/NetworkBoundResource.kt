package com.pelnenix.prep.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.pelnenix.prep.common.app.di.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves the stored data and refreshes it from the network: each fetched item is saved, and the
 * stored data, read again, is emitted with the status of the last fetch. A fetch that returns null
 * leaves the stored data as it is.
 */
abstract class NetworkBoundResource<T>(private val prepCoroutine: DispatcherProvider) {

    private val result = MediatorLiveData<Resource<T>>()

    @Volatile
    private var status: ResourceStatus.Status = ResourceStatus.Status.Success

    @Volatile
    private var data: T? = null

    protected abstract suspend fun fetchFromNetwork(localData: T?): T?

    protected abstract fun saveCallResult(item: T)

    protected abstract fun loadFromDb(): LiveData<T>

    /**
     * Must be called on the main thread. With shouldFetch the data is also fetched once now.
     */
    fun observe(shouldFetch: Boolean): LiveData<Resource<T>> {
        result.addSource(loadFromDb()) {
            data = it
            result.value = Resource(status, it)
        }
        if (shouldFetch) {
            prepCoroutine.backgroundDispatcher.launch { refresh() }
        }
        return result
    }

    suspend fun refresh() {
        update(ResourceStatus.Status.InProgress)
        try {
            fetchFromNetwork(data)?.let { item ->
                withContext(prepCoroutine.ioDispatcher) { saveCallResult(item) }
            }
            update(ResourceStatus.Status.Success)
        } catch (e: Exception) {
            update(ResourceStatus.Status.Error(e))
        }
    }

    private fun update(newStatus: ResourceStatus.Status) {
        status = newStatus
        result.postValue(Resource(newStatus, data))
    }
}
