package com.pelnenix.sdk.access;

import com.pelnenix.sdk.network.apiclient.NetworkResult;

public interface AccessApi {

    /**
     * Implementations answer through callback; PelnenixAccessApi returns without calling it when the
     * user is logged out.
     */
    void requestAccess(AccessRequest request, NetworkResult<AccessResponse> callback);
}
