/*
 * Fetches the current user's details with a GET to v1/my, sending the access token in a header and
 * tagging the request with the same sign-in tag that SuperAuthApi uses.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.apiclient.Method;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIRequest;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixApiResponse;
import com.google.gson.reflect.TypeToken;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserInfoApiImpl implements UserInfoApi {

    PelnenixAPIClient apiClient;

    @Inject
    public UserInfoApiImpl(PelnenixAPIClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public UserInfo fetchUserInfo(String accessToken) throws APIError {
        // The response is wrapped in PelnenixApiResponse, and only its result is returned to the
        // caller.
        PelnenixAPIRequest<UserInfo> request = new PelnenixAPIRequest<>(Method.GET, "v1/my", new TypeToken<PelnenixApiResponse<UserInfo>>() {}, false);
        // The token travels as a header literally named access_token, not as an Authorization
        // header.
        request.setHeader("access_token", accessToken);
        request.setRequestTag("PELNENIX.SIGNIN.REQUESTS");
        return apiClient.executeRequest(request).getResult();
    }


}
