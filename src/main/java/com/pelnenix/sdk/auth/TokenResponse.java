/*
 * Contract for a response that carries an access token.
 */
package com.pelnenix.sdk.auth;

public interface TokenResponse {
    String getAccessToken();
}
