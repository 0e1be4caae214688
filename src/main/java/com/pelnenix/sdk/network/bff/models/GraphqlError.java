package com.pelnenix.sdk.network.bff.models;

/**
 * One entry of a GraphQL response's "errors": {"message": ..., "errorType": ...}.
 */
public class GraphqlError {
    private String message;
    private String errorType;

    public String getMessage() {
        return message;
    }

    public String getErrorType() {
        return errorType;
    }
}
