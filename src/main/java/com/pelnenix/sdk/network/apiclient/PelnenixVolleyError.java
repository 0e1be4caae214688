/*
 * Wraps any VolleyError in one that carries an HTTP status code, the raw response body as text and
 * an APIErrorReason derived from the error's Volley subtype. Wrapping an error that is already a
 * PelnenixVolleyError copies its three values instead of analysing it again, so wrapping twice
 * loses nothing.
 */
package com.pelnenix.sdk.network.apiclient;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

class PelnenixVolleyError extends VolleyError {
    private int statusCode;
    private String rawResponse;
    private APIErrorReason reason = APIErrorReason.GeneralError;

    public PelnenixVolleyError(VolleyError error) {
        // super(error) keeps the original error as the cause.
        super(error);
        // -100 marks "no HTTP response". It stays when the error is null or has no
        // networkResponse.
        statusCode = -100; //set default status code
        analyzeError(error);
    }

    private void analyzeError(VolleyError error) {
        if (error == null) return;
        if (error instanceof PelnenixVolleyError) {
            PelnenixVolleyError pelnenixVolleyError = (PelnenixVolleyError) error;
            this.reason = pelnenixVolleyError.reason;
            this.statusCode = pelnenixVolleyError.statusCode;
            this.rawResponse = pelnenixVolleyError.rawResponse;
        } else {
            // The checks run in order and the first match wins. NoConnectionError and NetworkError
            // both map to NetworkError, and any other subtype keeps GeneralError.
            if (error instanceof ParseError) {
                reason = APIErrorReason.ParseError;
            } else if (error instanceof ServerError) {
                reason = APIErrorReason.ServerError;
            } else if (error instanceof AuthFailureError) {
                reason = APIErrorReason.AuthenticationError;
            } else if (error instanceof TimeoutError) {
                reason = APIErrorReason.TimeoutError;
            } else if (error instanceof NoConnectionError || error instanceof NetworkError) {
                reason = APIErrorReason.NetworkError;
            }

            if (error.networkResponse != null) {
                this.statusCode = error.networkResponse.statusCode;
                if (error.networkResponse.data != null) {
                    // Decoded with the platform default charset, not the charset the response
                    // declares.
                    rawResponse = new String(error.networkResponse.data);
                }
            }
        }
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

    @Override
    public String toString() {
        return "PelnenixVolleyError{" +
                "statusCode=" + statusCode +
                ", reason=" + reason +
                ", rawResponse=" + rawResponse +
                '}';
    }
}
