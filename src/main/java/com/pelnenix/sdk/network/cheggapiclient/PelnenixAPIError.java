/*
 * Subtype of APIError that carries the server-reported ResponseError entries. Errors come in three
 * ways: they are passed in directly, copied from another PelnenixAPIError, or built lazily by
 * getResponseErrors. That method parses the raw response body or, failing that, creates a single
 * default entry. After the first call the array is cached in the object and never empty.
 */
package com.pelnenix.sdk.network.cheggapiclient;

import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.apiclient.APIErrorReason;
import com.pelnenix.sdk.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;

public class PelnenixAPIError extends APIError {

    /**
     * This may be null until getResponseErrors fills it.
     */
    private PelnenixApiResponse.ResponseError[] responseErrors;

    public PelnenixAPIError(PelnenixAPIError error) {
        super(error);
        responseErrors = error.responseErrors;
    }

    /**
     * Response errors are copied only when the source is itself a PelnenixAPIError.
     */
    public PelnenixAPIError(APIError error) {
        super(error);
        // Plain APIErrors carry no response errors, so they are left to the lazy parse.
        if (error instanceof PelnenixAPIError) {
            responseErrors = ((PelnenixAPIError) error).responseErrors;
        }
    }

    /**
     * This form is used when a parsed response reports errors. It sets the reason to
     * APIErrorResponse and keeps the HTTP code.
     */
    public PelnenixAPIError(int statusCode, PelnenixApiResponse.ResponseError[] responseErrors) {
        super("response contains api error");
        this.responseErrors = responseErrors;
        setStatusCode(statusCode);
        setReason(APIErrorReason.APIErrorResponse);
    }

    public PelnenixAPIError(APIErrorReason reason) {
        super(reason);
    }

    public PelnenixAPIError(Throwable throwable) {
        this(null, throwable);
    }

    public PelnenixAPIError(String message) {
        super(message);
    }

    public PelnenixAPIError(String message, Throwable throwable) {
        super(message, throwable);
    }

    public PelnenixApiResponse.ResponseError[] getResponseErrors() {
        // Parsing runs only when nothing is cached yet, and it writes its result back to the
        // field.
        if (responseErrors == null || responseErrors.length == 0) {
            String rawResponse = getRawResponse();
            if (!Utils.isEmpty(rawResponse)) {
                try {
                    Type type = new TypeToken<PelnenixApiResponse<Void>>() {
                    }.getType();
                    Gson gson = new Gson();
                    PelnenixApiResponse<Void> res = gson.fromJson(rawResponse, type);
                    responseErrors = res.getErrors();
                } catch (JsonSyntaxException e) {
                    responseErrors = null;
                }
            }
            if (responseErrors == null || responseErrors.length == 0) {
                // For example, status 404 with the message "Not Found" yields one entry built from
                // "404", "Not Found", "" and "default error".
                responseErrors = new PelnenixApiResponse.ResponseError[1];
                responseErrors[0] = new PelnenixApiResponse.ResponseError(String.valueOf(getStatusCode()), getMessage(), "", "default error");
            }
        }

        return responseErrors;
    }

    @Override
    public String toString() {
        // This prints the array as it stands without running the lazy fill, so it may show null.
        return "PelnenixAPIError{" +
                super.toString() + ", " +
                "responseErrors=" + Arrays.toString(responseErrors) +
                '}';
    }
}
