/*
 * Success-or-error callback; NetworkLayer's adapter passes null as rawJson.
 */
package com.pelnenix.sdk.network.apiclient;

import com.pelnenix.sdk.auth.AuthErrorMapper;

public interface NetworkResult<T> {
    void onSuccess(T successResult, String rawJson);
    void onError(  AuthErrorMapper.AuthError error);
}
