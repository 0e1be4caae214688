/*
 * Fetches every page of a paged API request on a background thread and hands the combined results
 * to a callback on the main thread. Each response's result is added to a vector, and its next-page
 * link becomes the URL of the following request, which reuses the original method, response type
 * and authentication flag. When a response has no next page, the vector is posted as success. An
 * APIError at any page posts a mapped error instead, and the pages already fetched are discarded.
 */
package com.pelnenix.sdk.network.task;

import android.os.Handler;
import android.os.Looper;

import com.pelnenix.sdk.auth.AuthErrorMapper;
import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.apiclient.NetworkResult;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIRequest;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixApiResponse;

import java.util.List;
import java.util.Vector;

public class RetrieveAllTask<T> extends Thread {
    private final NetworkResult<List<T>> callback;
    private final PelnenixAPIClient apiClient;
    private PelnenixAPIRequest<T> apiRequest;
    private final Handler handler;

    public RetrieveAllTask(final PelnenixAPIClient client, final PelnenixAPIRequest<T> apiRequest,
                           final NetworkResult<List<T>> callback) {
        this.apiRequest = apiRequest;
        this.apiClient = client;
        this.callback = callback;
        // Bound to the main looper so results are delivered on the UI thread whichever thread
        // built the task.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        final Vector<T> results = new Vector<>();

        try {
            // Follow the next-page links until the last page has been fetched
            String nextPage;
            // For three pages whose links are "p2", "p3" and null, the loop executes three
            // requests and collects three results; a fourth request object is built with a null
            // URL but the loop exits before it runs.
            do {
                PelnenixApiResponse<T> response = this.apiClient.executeRequest(this.apiRequest);
                results.add(response.getResult());
                nextPage = response.getNextPage();

                this.apiRequest = new PelnenixAPIRequest<>(
                        this.apiRequest.getMethod(),
                        nextPage,
                        this.apiRequest.getResponseType(),
                        apiRequest.isAuthenticated());
            } while(nextPage != null);

            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The vector is passed as the list; the second argument is always null here.
                    RetrieveAllTask.this.callback.onSuccess(results, null);
                }
            });

        } catch (final APIError pelnenixAPIError) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    RetrieveAllTask.this.callback.onError(AuthErrorMapper.fromApiError(pelnenixAPIError));
                }
            });
        }
    }
}
