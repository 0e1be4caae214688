package com.pelnenix.sdk.auth;

/**
 * What an OAuth token response gives the stored credentials.
 */
public interface OAuthResponse {
    String getAccessToken();

    long getExpiresIn();

    String getRefreshToken();

    int getRefreshCount();

    String getPelnenixId();

    String getError();

    String getScope();
}
