package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.network.apiclient.APIError;

/**
 * Given an OAuth access_token for the currently logged in user, return their available information.
 */
public interface UserInfoApi {

    /**
     * The caller supplies the token on every call; this interface keeps no session state.
     */
    UserInfo fetchUserInfo(String accessToken) throws APIError;

}
