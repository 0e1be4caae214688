/*
 * Sends GET requests whose response body reaches the caller's NetworkResult as a String,
 * submitting them through the injected NetworkLayer.
 */
package com.pelnenix.sdk.appconfig;

import com.pelnenix.sdk.network.apiclient.APIRequest;
import com.pelnenix.sdk.network.apiclient.Method;
import com.pelnenix.sdk.network.apiclient.NetworkLayer;
import com.pelnenix.sdk.network.apiclient.NetworkResult;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;
import com.google.gson.reflect.TypeToken;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PlainTextFetcher {
    private final PelnenixAPIClient apiClient;
    private NetworkLayer networkLayer;

    @Inject
    public PlainTextFetcher(PelnenixAPIClient apiClient, NetworkLayer networkLayer){

        this.apiClient = apiClient;
        this.networkLayer = networkLayer;
    }

    public void fetchPlainText(String url, NetworkResult<String> listener) {
        TypeToken<String> typeToken = new TypeToken<String>(){};
        APIRequest<String> request = new APIRequest<>(Method.GET, url, typeToken, false);
        // Turning caching off means each call asks for fresh content and never reuses a stored
        // response.
        request.setShouldCacheResponses(false);
        networkLayer.submitRequest(request, listener);
    }
}
