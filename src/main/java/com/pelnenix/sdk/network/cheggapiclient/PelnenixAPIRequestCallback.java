package com.pelnenix.sdk.network.cheggapiclient;

import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.apiclient.APIRequestCallback;
import com.pelnenix.sdk.network.apiclient.ExecutionInfo;

/**
 * Callback of a PelnenixAPIRequest: the response is the whole envelope, and every error arrives as
 * a PelnenixAPIError.
 */
public abstract class PelnenixAPIRequestCallback<RESPONSE> extends APIRequestCallback<PelnenixApiResponse<RESPONSE>> {

    public abstract void onError(ExecutionInfo executionInfo, PelnenixAPIError error);

    @Override
    public final void onError(ExecutionInfo executionInfo, APIError error) {
        onError(executionInfo, error instanceof PelnenixAPIError ? (PelnenixAPIError) error : new PelnenixAPIError(error));
    }
}
