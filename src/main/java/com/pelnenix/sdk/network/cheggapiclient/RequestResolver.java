package com.pelnenix.sdk.network.cheggapiclient;

import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.apiclient.APIRequest;

/**
 * Holds requests back before they are sent, or takes over their errors, until some condition is
 * met (a fresh token, an accepted TOS). RequestResolverManager asks the resolvers in order of
 * block level.
 */
public interface RequestResolver {

    boolean canResolveRequest(APIRequest<?> request);

    void resolveRequest(APIRequest<?> request, ResolverResultCallback callback);

    boolean canResolveResponse(APIRequest<?> request, APIError error);

    void resolveResponse(APIError error, ResolverResultCallback callback);

    int getBlockLevel();

    interface ResolverResultCallback {
        void onResolveSuccess(RequestResolver resolver);

        void onResolveFailure(RequestResolver resolver, PelnenixAPIError error);
    }
}
