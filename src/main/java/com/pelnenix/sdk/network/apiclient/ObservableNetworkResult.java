package com.pelnenix.sdk.network.apiclient;

import com.pelnenix.sdk.auth.AuthErrorMapper;

import io.reactivex.Observable;

/**
 * Like NetworkResult, except that each handler returns a value of type Observable.
 */
public interface ObservableNetworkResult<T> {

    Observable onSuccess(T successResult, String rawJson);

    Observable onError(AuthErrorMapper.AuthError error);
}
