/*
 * Sends an access request to the access details endpoint, but only while the user is logged in.
 * The request object is turned into JSON with Gson through the instrumentation wrapper. That JSON
 * goes into a POST PelnenixAPIRequest whose reply type is PelnenixApiResponse<AccessResponse>. The
 * request is handed to the shared API client, and the outcome is delivered to the caller's
 * NetworkResult.
 */
package com.pelnenix.sdk.access;

import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.network.apiclient.Method;
import com.pelnenix.sdk.network.apiclient.NetworkResult;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIRequest;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixApiResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Posts access requests as JSON, sending the user's uuid in the X-PELNENIX-USERID header.
 */
@Singleton
public class PelnenixAccessApi implements AccessApi{

    private PelnenixAPIClient apiClient;
    private UserService userService;
    private final String userIdHeader = "X-PELNENIX-USERID";
    private final String hasPath = "v1/access/_/has";
    private final String detailsPath = "v1/access/_/details";


    @Inject
    public PelnenixAccessApi(PelnenixAPIClient apiClient, UserService userService) {
        this.apiClient = apiClient;
        this.userService = userService;
    }

    @Override
    public void requestAccess(AccessRequest accessRequest, final NetworkResult<AccessResponse> result){
        // When logged out, nothing is built or sent, so neither onSuccess nor onError is ever
        // reached for this call.
        if(!userService.isLoggedIn()){
            return;
        }

        String requestBody = GsonInstrumentation.toJson(new Gson(), accessRequest);
        // The anonymous subclass keeps the generic type so the reply parses as
        // PelnenixApiResponse<AccessResponse>.
        TypeToken<PelnenixApiResponse<AccessResponse>> responseType = new TypeToken<PelnenixApiResponse<AccessResponse>>(){};
        PelnenixAPIRequest<AccessResponse> request = new PelnenixAPIRequest<AccessResponse>(Method.POST,
                detailsPath,responseType, true);

        request.setBody(requestBody);
        request.setBodyContentType("application/json");
        // The uuid is read at send time, so it belongs to whichever user is logged in when the
        // request is made.
        request.setHeader(userIdHeader, userService.getUuid());
        apiClient.submitRequest(request, result);

    }


}
