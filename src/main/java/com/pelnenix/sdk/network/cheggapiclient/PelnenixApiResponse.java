/*
 * Holds the outcome of one API call: either a single parsed result or a vector of results, any
 * error entries, the HTTP status, the next-page link and a flag for network failure. Callers set
 * the fields through setters, or directly from this package since most fields are package-private,
 * then read them back through the matching getters. ResponseError carries one error entry as four
 * plain strings, and both classes print every field in toString for logging.
 */
package com.pelnenix.sdk.network.cheggapiclient;

import java.util.Arrays;
import java.util.Vector;

public class PelnenixApiResponse<T> {
    int httpCode;
    /**
     * Single-item payload; multi-item calls use multiResults instead.
     */
    T result;
    Vector<T> multiResults;
    private ResponseError[] errors;
    /**
     * Link to the following page of results, or null when there are no more pages; RetrieveAllTask
     * keeps fetching until this is null.
     */
    String nextPage;
    /**
     * Set when the call failed before any HTTP response was received; httpCode is not meaningful
     * then.
     */
    boolean mNetworkError = false;

    public PelnenixApiResponse() { }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setAllResult(Vector<T> requestedResult) {
        this.multiResults = requestedResult;
    }

    public Vector<T> getAllResult() {
        return multiResults;
    }

    public ResponseError[] getErrors() {
        return errors;
    }

    public void setErrors(ResponseError[] errors) {
        this.errors = errors;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    /**
     * Reads the same flag that setNetworkConnectionError writes, despite the differing names.
     */
    public boolean isHasNetworkError() {
        return mNetworkError;
    }

    public void setNetworkConnectionError(boolean hasNetworkError) {
        mNetworkError = hasNetworkError;
    }

    @Override
    public String toString() {
        return "PelnenixApiResponse{" +
                "errors=" + Arrays.toString(errors) +
                ", nextPage=" + nextPage +
                ", httpCode=" + httpCode +
                ", result=" + result +
                ", multiResults=" + multiResults +
                ", mNetworkError=" + mNetworkError +
                '}';
    }

    public static class ResponseError {
        private String message;
        private String code;
        private String entity;
        private String reason;

        /**
         * Parameters come in the order code, message, entity, reason, unlike the field order, so
         * check call sites when editing.
         */
        public ResponseError(final String code, final String message, final String entity, final String reason) {
            this.message = message;
            this.code = code;
            this.entity = entity;
            this.reason = reason;
        }

        public ResponseError() {}

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getEntity() {
            return entity;
        }

        public void setEntity(String entity) {
            this.entity = entity;
        }

        @Override
        public String toString() {
            return "ResponseError{" +
                    "message=" + message +
                    ", code=" + code +
                    ", entity=" + entity +
                    ", reason=" + reason +
                    '}';
        }
    }
}
