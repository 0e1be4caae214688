/*
 * Exception type for API failures, carrying an HTTP status code, an APIErrorReason and the raw
 * response body. When a Volley error is given as the cause, these fields are copied from it
 * through PelnenixVolleyError. Otherwise they keep their defaults: no status, GeneralError and a
 * null body.
 */
package com.pelnenix.sdk.network.apiclient;

import com.android.volley.VolleyError;
import com.pelnenix.sdk.utils.Utils;

public class APIError extends Exception {

    /**
     * Sentinel status code for errors that never got an HTTP response.
     */
    public static final int NO_STATUS_CODE = -100;


    private String rawResponse;
    private int statusCode = NO_STATUS_CODE;
    private APIErrorReason reason = APIErrorReason.GeneralError;


    /**
     * Copies only the three fields. super() is called with no arguments, so the message and cause
     * of the other error are not carried over.
     */
    public APIError(APIError other) {
        this.rawResponse = other.rawResponse;
        this.statusCode = other.statusCode;
        this.reason = other.reason;
    }

    public APIError(String message) {
        super(message);
    }

    public APIError(String message, Throwable cause) {
        super(message, cause);
        analyzeError(cause);
    }

    public APIError(Throwable cause) {
        // The explicit null message stops Throwable from deriving one from the cause, so
        // getMessage falls back to the reason's text.
        this(null, cause);
    }

    public APIError(APIErrorReason reason) {
        // The reason's text becomes the message first, and the reason field is set afterwards.
        this(reason.toString());
        setReason(reason);
    }

    /**
     * Only Volley errors carry HTTP details. A plain VolleyError is wrapped in PelnenixVolleyError to
     * read them, and any other cause leaves the defaults in place.
     */
    private void analyzeError(Throwable cause) {
        if (cause == null) return;
        PelnenixVolleyError pelnenixError;
        if (cause instanceof PelnenixVolleyError) {
            pelnenixError = (PelnenixVolleyError) cause;
        } else if (cause instanceof VolleyError) {
            pelnenixError = new PelnenixVolleyError((VolleyError) cause);
        } else {
            return;
        }

        // For a Volley error without a response, these getters decide the status code that ends up
        // here.
        setStatusCode(pelnenixError.getStatusCode());
        setReason(pelnenixError.getReason());
        setRawResponse(pelnenixError.getRawResponse());
    }

    protected void setStatusCode(final int statusCode) {
        this.statusCode = statusCode;
    }

    protected void setReason(final APIErrorReason reason) {
        this.reason = reason;
    }

    protected void setRawResponse(final String rawResponse) {
        this.rawResponse = rawResponse;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public APIErrorReason getReason() {
        return reason;
    }

    public boolean isNetworkError() {
        return reason.isNetworkError();
    }

    @Override
    public String getMessage() {
        String msg = super.getMessage();
        // This fallback means that errors built without a message still report their reason.
        if (Utils.isEmpty(msg)) {
            msg = reason.toString();
        }
        return msg;
    }

    @Override
    public String toString() {
        return "APIError{" +
                "statusCode=" + statusCode +
                ", reason=" + reason +
                ", rawResponse=" + rawResponse +
                '}';
    }
}
