package com.pelnenix.sdk.network.apiclient;

/**
 * Blocking callback that holds one result or one error, which get() reads.
 */
public class RequestFuture<RESPONSE> extends APIRequestCallback<RESPONSE> {
    private RESPONSE response;
    private APIError error;
    private boolean hasReceivedResult;
    private final int timeout;

    /**
     * Instantiate a new future
     * @param timeout If no result is received after this time, a {@link APIErrorReason#TimeoutError} exception will be thrown
     */
    public RequestFuture(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Waits for result of the request or until the timeout (in milliseconds) has passed.
     * @return result of the request
     * @throws APIError If error happened during request or if waiting timeout has passed.
     */
    public synchronized RESPONSE get() throws APIError{
        // A result or error that arrived before get() is returned without waiting.
        if(error != null){
            throw error;
        }

        if(hasReceivedResult) {
            return response;
        }

        try {
            // A timeout of 0 waits with no limit. There is only one wait, so a wakeup without a
            // result also ends in TimeoutError.
            wait(timeout);
        } catch (InterruptedException e) {
            // An interrupt while waiting is reported as RequestCanceled.
            error = new APIError(APIErrorReason.RequestCanceled);
        }

        if(error != null){
            throw error;
        }

        if(hasReceivedResult) {
            return response;
        }

        throw new APIError(APIErrorReason.TimeoutError);
    }

    @Override
    public synchronized void onResponse(ExecutionInfo executionInfo, RESPONSE response) {
        this.response = response;
        hasReceivedResult = true;
        notifyAll();
    }

    @Override
    public synchronized void onError(ExecutionInfo executionInfo, APIError error) {
        // hasReceivedResult stays false on error. get() checks error first, so the error wins.
        this.error = error;
        notifyAll();
    }

    @Override
    public void onCanceled(ExecutionInfo executionInfo) {
        // This goes through the synchronized onError, so a thread blocked in get() is woken.
        super.onCanceled(executionInfo);
        onError(executionInfo, new APIError(APIErrorReason.RequestCanceled));
    }
}
