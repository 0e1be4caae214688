package com.pelnenix.sdk.network.apiclient;

/**
 * Receives the outcome of one request. onResponse and onError run on the delivery executor;
 * onResponseInBackgroundThread runs on the network thread before onResponse.
 */
public abstract class APIRequestCallback<RESPONSE> {

    public abstract void onResponse(ExecutionInfo executionInfo, RESPONSE response);

    public abstract void onError(ExecutionInfo executionInfo, APIError error);

    public void onResponseInBackgroundThread(ExecutionInfo executionInfo, RESPONSE response) {
    }

    public void onCanceled(ExecutionInfo executionInfo) {
    }
}
