/*
 * Sends authentication calls through a shared PelnenixAPIClient: four token grants (password,
 * Facebook access token, Google id token and refresh token), account sign-up and password reset,
 * plus two helpers that classify APIError values. All four grants go through executeTokenRequest.
 * It posts the body to oidc/token with a Basic Authorization header and anti-DDoS headers, turns
 * off response caching and returns the parsed SuperAuthTokenResponse. Every request gets the same
 * timeout from applyTimeout. Failures reach callers as APIError, which every public request method
 * declares.
 */
package com.pelnenix.sdk.auth;

import android.text.TextUtils;

import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.apiclient.APIErrorReason;
import com.pelnenix.sdk.network.apiclient.APIRequest;
import com.pelnenix.sdk.network.apiclient.HeaderUtil;
import com.pelnenix.sdk.network.apiclient.Method;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIError;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIRequest;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixApiResponse;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Calls the OAuth token, sign-up and password-reset endpoints.
 */
@Singleton
public class SuperAuthApi {

    private static final String TAG = "SuperAuthApi";
    /**
     * Token and sign-up requests carry this tag, and UserInfoApiImpl uses the same literal, so
     * they share one request tag; the password-reset request has no tag set.
     */
    private static final String SIGNIN_REQUESTS_TAG = "PELNENIX.SIGNIN.REQUESTS";
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int SOCKET_TIMEOUT = 30000;

    private final PelnenixAPIClient apiClient;

    @Inject
    public SuperAuthApi(PelnenixAPIClient apiClient) {
        this.apiClient = apiClient;
    }

    public SuperAuthTokenResponse authenticateWithCredentials(String userName, String password) throws APIError {
        Logger.tag(TAG).d("authenticating with pelnenix user name and password");

        Map<String, String> body = new HashMap<>();
        // Unlike the social grants, this grant has no null check; HashMap accepts null values, so
        // they go into the body unchanged.
        body.put("username", userName);
        body.put("password", password);
        body.put("grant_type", "password");

        return executeTokenRequest(body, null);
    }

    /**
     * Use the Facebook access token to authenticate with the OAuth API
     * @param accessToken token retrieved from Facebook Login
     * @return OAuth token
     * @throws APIError
     */
    public SuperAuthTokenResponse authenticateWithFacebook(String accessToken) throws APIError {
        Logger.tag(TAG).d("authenticating with facebook access token");

        // Only null is rejected here, before any body is built; an empty token is still sent to
        // the server.
        if (accessToken == null) {
            Logger.tag(TAG).e("missing facebook access token to authenticate with OAuth API");
            throw new APIError(APIErrorReason.InvalidParameters);
        }

        Map<String, String> body = new HashMap<>();
        body.put("access_token", accessToken);
        body.put("grant_type", "accesstoken");
        // The Java enum name Facebook, lowercased, gives the provider_name value facebook.
        body.put("provider_name", UserService.LoginType.Facebook.name().toLowerCase());

        return executeTokenRequest(body, null);
    }

    /**
     * Use the Google id_token to authenticate with the OAuth API
     * @param accessToken token retrieved from Google Login
     * @return OAuth token
     * @throws APIError
     */
    public SuperAuthTokenResponse authenticateWithGoogle(String accessToken) throws APIError {
        Logger.tag(TAG).d("authenticating with google access token");

        if (accessToken == null) {
            Logger.tag(TAG).e("missing google access token to authenticate with OAuth API");
            throw new APIError(APIErrorReason.InvalidParameters);
        }

        Map<String, String> body = new HashMap<>();
        // The Google token goes in the id_token field with grant_type id_token, whereas the
        // Facebook grant uses access_token with grant_type accesstoken.
        body.put("id_token", accessToken);
        body.put("grant_type", "id_token");
        body.put("provider_name", UserService.LoginType.Google.name().toLowerCase());

        return executeTokenRequest(body, null);
    }


    public SuperAuthTokenResponse refreshToken(String encodedRefreshToken, String basicAuthUser) throws APIError {
        Logger.tag(TAG).d("get auth code with pelnenix user name and password");

        Map<String, String> body = new HashMap<>();

        body.put("refresh_token", encodedRefreshToken);
        body.put("grant_type", "refresh_token");

        // A non-empty basicAuthUser replaces the signed key in the Authorization header; null or
        // empty falls back to the signed key.
        return executeTokenRequest(body, basicAuthUser);
    }

    public void signUp(String email, String password) throws APIError {
        Logger.tag(TAG).d("sign up with pelnenix user name and password");

        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);

        // Sign-up uses the response-wrapper request type and adds no Authorization or anti-DDoS
        // headers. The parsed result is discarded, so success means only that no APIError was
        // thrown.
        PelnenixAPIRequest<Void> request = new PelnenixAPIRequest<>(Method.POST, "/oidc/signup", new TypeToken<PelnenixApiResponse<Void>>() {}, false);
        request.setBody(body);
        request.setShouldCacheResponses(false);
        request.setRequestTag(SIGNIN_REQUESTS_TAG);
        applyTimeout(request);
        apiClient.executeRequest(request);
    }

    public void requestPasswordReset(String email) throws APIError {
        APIRequest<Void> request = new APIRequest<>(Method.POST, "v1/user/_/forgotpassword", Void.class, false);
        final JsonObject body = new JsonObject();
        body.addProperty("email", email);
        // The body is sent as a Gson JsonObject through setBodyOdin, not as the string map used by
        // the other calls.
        request.setBodyOdin(body);
        applyTimeout(request);

        apiClient.executeRequest(request);
    }

    public boolean isRetryableError(APIError apiError) {
       // Retryable here means that AuthErrorMapper classifies the wrapped error as a token error.
       return AuthErrorMapper.isTokenError(new PelnenixAPIError(apiError));
    }

    public boolean isInvalidRefreshToken(APIError apiError) {
        // Calling equals on the constant means a null mapping result does not throw; it simply
        // yields false.
        return AuthErrorMapper.AuthError.InvalidRefreshToken.equals(AuthErrorMapper.fromApiError(apiError));
    }

    public void cancelAllRequests() {
        apiClient.cancelAllRequests();
    }

    private void applyTimeout(APIRequest<?> request) {
        // Math.max(10000, 30000) is 30000, so every request gets that one value and
        // CONNECT_TIMEOUT has no other effect.
        int connectTimeout = Math.max(CONNECT_TIMEOUT, SOCKET_TIMEOUT);
        request.setTimeout(connectTimeout);
    }

    private SuperAuthTokenResponse executeTokenRequest(Map<String, String> body, String basicAuthUser) throws APIError {
        Map<String, String> headers = new HashMap<>();
        // TextUtils.isEmpty is true for both null and an empty string, so either value selects the
        // client's signed key.
        headers.put("Authorization", BasicAuth.toBasicHeader(
                TextUtils.isEmpty(basicAuthUser) ? apiClient.getConfig().getSignedKey() : basicAuthUser));
        // The helper returns the map to use, so its result is reassigned before being attached to
        // the request below.
        headers = HeaderUtil.addDdosPreventionHeaders(headers);

        APIRequest<SuperAuthTokenResponse> request = new APIRequest<>(Method.POST, "oidc/token", SuperAuthTokenResponse.class, false);
        request.setRequestTag(SIGNIN_REQUESTS_TAG);
        request.setBody(body);
        request.setShouldCacheResponses(false);
        applyTimeout(request);
        request.setHeaders(headers);
        return apiClient.executeRequest(request);
    }

}
