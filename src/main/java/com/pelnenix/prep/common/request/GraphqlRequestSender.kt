/*
 * Bridges the callback-based BFF client into a suspending call. The adapter builds the request,
 * its API client submits it, and whichever callback fires resumes the coroutine. The caller gets
 * the response back as a return value.
 */
package com.pelnenix.prep.common.request

import com.pelnenix.sdk.log.Logger
import com.pelnenix.sdk.network.apiclient.APIError
import com.pelnenix.sdk.network.apiclient.APIRequestCallback
import com.pelnenix.sdk.network.apiclient.ExecutionInfo
import com.pelnenix.sdk.network.bff.BFFAdapter
import com.pelnenix.sdk.network.bff.models.GraphqlQuery
import com.pelnenix.sdk.network.cheggapiclient.PelnenixApiResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object GraphqlRequestSender {

    // Suspends until the request completes, then resumes with the response or the error
    suspend fun <T> sendGraphqlRequest(
            bffAdapter: BFFAdapter,
            graphqlQuery: GraphqlQuery,
            url: String,
            responseClass: Class<T>,
            addRequestQueue: Boolean
    ): PelnenixApiResponse<T> = suspendCoroutine { continuation ->
        val apiRequest = bffAdapter.createAPIRequest(graphqlQuery, url, responseClass, addRequestQueue)
        // suspendCoroutine gives no cancellation. The caller stays suspended until one of these
        // callbacks runs. A second resume of the same continuation throws IllegalStateException,
        // so each request must end in exactly one callback.
        bffAdapter.apiClient.submitRequest(apiRequest, object : APIRequestCallback<PelnenixApiResponse<T>>() {
            override fun onResponse(executionInfo: ExecutionInfo, response: PelnenixApiResponse<T>) {
                continuation.resume(response)
            }

            // The suspended caller throws this error at its await point.
            override fun onError(executionInfo: ExecutionInfo, error: APIError) {
                // Logged here because, after resumeWithException, handling the error is left to
                // the caller.
                Logger.e(error)
                continuation.resumeWithException(error)
            }
        })
    }
}
