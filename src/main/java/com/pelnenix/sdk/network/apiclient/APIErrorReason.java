/*
 * Only NetworkError answers true to isNetworkError, so TimeoutError does not count as a network
 * error.
 */
package com.pelnenix.sdk.network.apiclient;

/**
 * Why a request failed.
 */
public enum APIErrorReason {
    APIErrorResponse,
    AuthenticationError,
    GeneralError,
    InvalidParameters,
    NetworkError,
    ParseError,
    RequestCanceled,
    ServerError,
    TOSDeclined,
    TimeoutError;

    public boolean isNetworkError() {
        return this == NetworkError;
    }
}
