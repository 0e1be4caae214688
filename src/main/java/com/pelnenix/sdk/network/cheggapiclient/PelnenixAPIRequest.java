package com.pelnenix.sdk.network.cheggapiclient;

import com.pelnenix.sdk.network.apiclient.APIRequest;
import com.pelnenix.sdk.network.apiclient.Method;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Request whose body is wrapped in PelnenixApiResponse; parsed results are checked for
 * server-reported errors.
 */
public class PelnenixAPIRequest<RESPONSE> extends APIRequest<PelnenixApiResponse<RESPONSE>> {

    public PelnenixAPIRequest(Method method, String url, TypeToken<PelnenixApiResponse<RESPONSE>> responseType, boolean authenticated) {
        super(method, url, responseType, authenticated);
    }

    @Override
    public PelnenixApiResponse<RESPONSE> parseResponse(int responseCode, byte[] responseBytes, String responseString,
                                                    String eTag) throws Exception {
        PelnenixApiResponse<RESPONSE> result = super.parseResponse(responseCode, responseBytes, responseString, eTag);
        return validateResponse(result);
    }

    /**
     * A null result passes through. Missing or Void response types skip checks, server errors
     * throw, and a response with no result and an empty or absent result list becomes null.
     */
    protected PelnenixApiResponse<RESPONSE> validateResponse(PelnenixApiResponse<RESPONSE> result) throws PelnenixAPIError {
        if (result == null) {
            return null;
        }

        //do not validate when response type is missing or Void
        if (responseType == null) {
            return result;
        }
        // Assumes responseType is PelnenixApiResponse<X>; index 0 is X.
        Type bodyType = ((ParameterizedType) responseType.getType()).getActualTypeArguments()[0];
        if (Void.class.equals(bodyType)) {
            return result;
        }

        //we have errors reported from server, we should treat them as error object rather than response object
        if (result.getErrors() != null && result.getErrors().length > 0) {
            // Uses the HTTP code stored in the parsed response as the error's status.
            throw new PelnenixAPIError(result.getHttpCode(), result.getErrors());
        }

        //we expect a body in response, maybe the response body is not right
        if (result.getResult() == null && (result.getAllResult() == null || result.getAllResult().size() <= 0)) {
            return null;
        }

        return result;
    }
}
