package com.pelnenix.sdk.auth;

import android.content.Intent;

import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.apiclient.APIErrorReason;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIError;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixApiResponse;
import com.pelnenix.sdk.utils.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Maps the errors of the API client to the result of an auth operation.
 *
 * The code of an error is the "error" field of an OAuth token response, else the code of the first
 * entry of the "errors" list of the Pelnenix envelope. Codes, then the HTTP status, then the
 * error's reason decide the result.
 */
public class AuthErrorMapper {

    private static final String EXTRA_AUTH_ERROR = "auth_error";

    public enum AuthError {
        Ok(0, "success"),
        InvalidCredentials(1, "invalid credentials"),
        InvalidRefreshToken(2, "invalid refresh token"),
        InvalidParameters(3, "invalid parameters"),
        FacebookMergeRequired(4, "facebook account merge required"),
        UnknownError(5, "unknown error"),
        NetworkError(6, "network error"),
        TokenPelnenixCredentials(7, "wrong email or password"),
        TokenPelnenixPassword(8, "password reset required"),
        TOSDeclined(9, "terms of service declined"),
        EmailIsInUse(10, "email is in use"),
        PasswordTooShort(11, "password too short"),
        UserDoesNotExist(12, "user does not exist"),
        EmailNotRegistered(13, "email not registered");

        private final int code;
        private final String message;

        AuthError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Always null: a constant is shared by every request, so it keeps no request's API error.
         */
        public APIError getSourceError() {
            return null;
        }

        public int getErrorCode() {
            return code;
        }

        public String getErrorMessage() {
            return message;
        }

        public Intent attachToIntent(Intent intent) {
            return intent.putExtra(EXTRA_AUTH_ERROR, name());
        }

        /**
         * The result an intent carries from attachToIntent; null when it carries none.
         */
        public static AuthError fromIntent(Intent intent) {
            String name = intent == null ? null : intent.getStringExtra(EXTRA_AUTH_ERROR);
            return name == null ? null : valueOf(name);
        }
    }

    public static AuthError fromApiError(APIError error) {
        return fromPelnenixApiError(error instanceof PelnenixAPIError ? (PelnenixAPIError) error : new PelnenixAPIError(error));
    }

    public static AuthError fromPelnenixApiError(PelnenixAPIError error) {
        if (error == null) {
            return AuthError.UnknownError;
        }
        if (error.isNetworkError()) {
            return AuthError.NetworkError;
        }
        switch (error.getReason()) {
            case TOSDeclined:
                return AuthError.TOSDeclined;
            case InvalidParameters:
                return AuthError.InvalidParameters;
            default:
        }
        String code = readErrorCode(error);
        if (code != null) {
            switch (code) {
                case "invalid_grant":
                    return AuthError.TokenPelnenixCredentials;
                case "invalid_refresh_token":
                    return AuthError.InvalidRefreshToken;
                case "password_reset_required":
                    return AuthError.TokenPelnenixPassword;
                case "facebook_merge_required":
                    return AuthError.FacebookMergeRequired;
                case "invalid_request":
                    return AuthError.InvalidParameters;
                case "email_in_use":
                    return AuthError.EmailIsInUse;
                case "password_too_short":
                    return AuthError.PasswordTooShort;
                case "user_not_found":
                    return AuthError.UserDoesNotExist;
                case "email_not_registered":
                    return AuthError.EmailNotRegistered;
                default:
            }
        }
        if (isInvalidAccessToken(error)) {
            return AuthError.InvalidCredentials;
        }
        return AuthError.UnknownError;
    }

    /**
     * An authenticated request was refused for its access token.
     */
    public static boolean isInvalidAccessToken(PelnenixAPIError error) {
        return error.getStatusCode() == 401;
    }

    /**
     * The access token was refused or has expired, so a refreshed token may pass.
     */
    public static boolean isTokenError(PelnenixAPIError error) {
        return isInvalidAccessToken(error) || "invalid_token".equals(readErrorCode(error));
    }

    private static String readErrorCode(PelnenixAPIError error) {
        String raw = error.getRawResponse();
        if (!Utils.isEmpty(raw)) {
            try {
                JsonElement json = new JsonParser().parse(raw);
                if (json.isJsonObject()) {
                    JsonObject object = json.getAsJsonObject();
                    if (object.has("error") && object.get("error").isJsonPrimitive()) {
                        return object.get("error").getAsString();
                    }
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        PelnenixApiResponse.ResponseError[] errors = error.getResponseErrors();
        return errors != null && errors.length > 0 ? errors[0].getCode() : null;
    }
}
