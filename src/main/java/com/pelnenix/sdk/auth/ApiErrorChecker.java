package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIError;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Wrapper around {@link AuthErrorMapper}
 */
@Singleton
public class ApiErrorChecker {

    private final PelnenixAPIClient pelnenixApiClient;

    @Inject
    public ApiErrorChecker(PelnenixAPIClient pelnenixApiClient) {
        this.pelnenixApiClient = pelnenixApiClient;
    }

    /**
     * @param error any {@link APIError}
     * @return true if the error is mapped to an invalid access token
     */
    public boolean isAuthError(APIError error) {
        // A new PelnenixAPIError wrapper is built for every check, so AuthErrorMapper can read the
        // error in its own terms.
        PelnenixAPIError response = new PelnenixAPIError(error);
        return AuthErrorMapper.isInvalidAccessToken(response);
    }
}
