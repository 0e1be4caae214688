package com.pelnenix.sdk.network.apiclient;

import com.pelnenix.sdk.auth.AuthErrorMapper;

import io.b.j;

/**
 * Like NetworkResult, except that each handler returns a value of type j.
 */
public interface ObservableNetworkResult<T> {

    j onSuccess(T successResult, String rawJson);

    j onError(AuthErrorMapper.AuthError error);
}
