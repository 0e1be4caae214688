/*
 * Supplies access tokens for an Android account and renews them when they expire. getAuthToken
 * loads the newest stored credentials and, if the access token has expired, calls
 * refreshAuthToken. That method picks an email or Facebook refresh path by login type, merges the
 * response into the same credentials object and writes it back under several account keys. A
 * failed refresh can fall back to a full sign-in when Foundation allows it; otherwise the user is
 * signed out and the refresh yields null. The class is a singleton, so every caller shares one
 * instance.
 */
package com.pelnenix.sdk.auth;

import android.accounts.Account;
import android.content.Context;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.analytics.SignInAnalytics;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.api.impl.AuthResultCallback;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.network.apiclient.APIError;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class SuperAuthManager {
    final SuperAuthApi authApi;
    private final Foundation foundation;
    private final SignInAnalytics analytics;
    private final ApiErrorChecker accountStore;
    private final AccountStore accountManagerHelper;
    private AuthServices authServices;
    private Context context;
    private final boolean superAuthEnabled;

    @Inject
    public SuperAuthManager(ApiErrorChecker accountStore,
                            SuperAuthApi superAuthApi,
                            Foundation foundation,
                            SignInAnalytics analytics,
                            AccountStore accountManagerHelper,
                            AuthServices authServices,
                            Context context) {
        this.accountStore = accountStore;
        this.authApi = superAuthApi;
        this.foundation = foundation;
        this.analytics = analytics;
        this.accountManagerHelper = accountManagerHelper;
        this.authServices = authServices;
        this.context = context.getApplicationContext();
        superAuthEnabled = foundation.getIsSuperAuthEnabled();
    }

    /**
     * Returns null when no credentials exist for this token type. Otherwise it returns the access
     * token read after any refresh, because refreshAuthToken updates the same credentials object
     * in place.
     */
    public String getAuthToken(Account account, String authTokenType) throws AuthException, APIError {
        UserCredentials credentials = LegacyAccountTokens.findNewestCredentials(accountManagerHelper, account, authTokenType);

        if (credentials != null) {
            Logger.tag("PelnenixAuth").i("found credentials for requested token type:%s", authTokenType);

            if (AccountUserService.isAccessTokenExpired(credentials)) {
                refreshAuthToken(account, authTokenType, credentials);
            }
        }

        return credentials == null ? null : credentials.getAccessToken();
    }

    /**
     * Chooses between two fixed strings by the test-environment flag, treating a null flag as
     * false. saveCredentials compares token types against this value.
     */
    String getDefaultAuthTokenType() {
        return (foundation.getIsTestEnv() != null && foundation.getIsTestEnv()) ?
                "bEFQYjU0ZzNEa2I2ekFZd2dGQWE5WVNvMjZSeWRDSnk6d0toNVpNRUhKcGg5OEpzMA==" :
                "aGxEcFpBUEYwNW1xakFtZzdjcXRJS0xPaFVyeUI4cDE6dUJqemFrbXhHeDZXdHFBcg==";
    }

    private void refreshAuthToken(Account account, String authTokenType, UserCredentials credentials) throws AuthException, APIError {
        Logger.tag("PelnenixAuth").i("refreshing auth token for authTokenType:%s", authTokenType);
        SuperAuthTokenResponse newTokenResponse;

        // Only Pelnenix and Facebook logins can be refreshed; Google, Anonymous or any other type
        // throws AuthException before the network is touched.
        switch (credentials.getLoginType()) {
            case Pelnenix:
                newTokenResponse = refreshEmailLoginToken(credentials, authTokenType);
                break;

            case Facebook:
                newTokenResponse = refreshFacebookToken(account, credentials.getRefreshToken(), authTokenType);
                break;

            default:
                throw new AuthException("invalid_user_credentials", "unsupported SuperAuth login type");
        }

        // copyFrom ignores a null response, so after a failed refresh the credentials keep their
        // previous values.
        credentials.copyFrom(newTokenResponse);
        saveCredentials(account, authTokenType, credentials);
        Logger.tag("PelnenixAuth").i("successfully renewed an auth token for authTokenType:%s", authTokenType);
    }

    /**
     * Writes the credentials and access token under the fixed "latest" keys, then under the
     * requested token type through LegacyAccountTokens.
     */
    private void saveCredentials(Account account, String authTokenType, UserCredentials credentials) {
        accountManagerHelper.setUserData(account, "latest_auth_token_type", "latest_user_credentials");

        //save the credentials as the latest ones
        accountManagerHelper.setObjectUserData(account, "latest_user_credentials", credentials);

        //save the access token as the latest token
        accountManagerHelper.saveAuthToken(account, "latest_token", credentials.getAccessToken());

        //store the new access token and credentials under the requested token type
        LegacyAccountTokens.storeAuthToken(accountManagerHelper.getAccountManager(), account, credentials.getAccessToken(), authTokenType);

        LegacyAccountTokens.storeCredentials(accountManagerHelper, account, credentials, authTokenType);

        // When the token type is the default one, the credentials are also mirrored under
        // "user_credentials".
        if (getDefaultAuthTokenType().equals(authTokenType)) {
            accountManagerHelper.setObjectUserData(account, "user_credentials", credentials);
            accountManagerHelper.saveAuthToken(account, "pelnenix_token", "null");
        }
    }

    private SuperAuthTokenResponse refreshEmailLoginToken(final UserCredentials credentials, String authTokenType) {
        // The fallback signs in again with the stored email and password and keeps the default
        // Pelnenix login type for analytics.
        return refreshToken(credentials.getRefreshToken(), authTokenType, new TokenFetcher() {
            @Override
            public SuperAuthTokenResponse fetchToken() throws APIError {
                return authApi.authenticateWithCredentials(credentials.getEmail(), credentials.getPassword());
            }
        });
    }

    /**
     * Tries the refresh token first. An invalid refresh token may trigger a full sign-in through
     * tokenFetcher; any other API error signs the user out immediately. Every failure path ends in
     * forceSignOut and a null result, and no APIError is thrown from here.
     */
    private SuperAuthTokenResponse refreshToken(String refreshToken, String authTokenType, TokenFetcher tokenFetcher) {
        try {
            return authApi.refreshToken(refreshToken, authTokenType);
        } catch (APIError e) {
            if (authApi.isInvalidRefreshToken(e)) {
                Logger.tag("PelnenixAuth").e("refresh token request failed due to an invalid refresh token value");
                analytics.trackRefreshTokenFailed(AuthErrorMapper.AuthError.InvalidRefreshToken.getMessage(), authTokenType);

                // The fallback sign-in happens only when the retry flag is set; without it an
                // invalid refresh token also leads straight to sign-out.
                if (shouldRetryLogin()) {
                    try {
                        Logger.tag("PelnenixAuth").i("retrying sign in before failing the request");
                        return tokenFetcher.fetchToken();
                    } catch (APIError error) {
                        Logger.tag("PelnenixAuth").e("sign in request failed. signing out, error:%s", error.getMessage());
                        analytics.trackSignInFailed(error.getStatusCode(), error.getMessage(), tokenFetcher.getLoginType(), "refreshTokenFallback");
                        forceSignOut();
                    }
                } else {
                    forceSignOut();
                }
            } else {
                Logger.tag("PelnenixAuth").e("refresh token request failed due to unknown error");
                analytics.trackRefreshTokenFailed(e.getMessage(), authTokenType);
                forceSignOut();
            }
        }
        return null;
    }

    private void forceSignOut() {
        Logger.tag("PelnenixAuth").w("forceSignOut");
        analytics.trackForceSignOut();
        // Signs out with a no-op callback, so this method does not wait for or react to the
        // sign-out result.
        authServices.signOut(false, null, AuthResultCallback.getNoOpCallback());
    }

    private boolean shouldRetryLogin() {
        // A null flag counts as false.
        return foundation.getIsRetryLoginOnRefreshTokenFailure() != null && foundation.getIsRetryLoginOnRefreshTokenFailure();
    }

    private SuperAuthTokenResponse refreshFacebookToken(Account account, String refreshToken, String authTokenType) {
        Logger.tag("PelnenixAuth").i("refreshing authentication with facebook credentials");
        //make sure to get the facebook auth token
        final com.facebook.AccessToken facebookToken = accountManagerHelper.getFacebookToken(account);
        return refreshToken(refreshToken, authTokenType, new TokenFetcher() {
            @Override
            public SuperAuthTokenResponse fetchToken() throws APIError {
                return authApi.authenticateWithFacebook(facebookToken.getToken());
            }

            @Override
            UserService.LoginType getLoginType() {
                return UserService.LoginType.Facebook;
            }
        });
    }

    abstract class RefreshStrategy {

    }

    /**
     * Encapsulates the full sign-in used when a refresh token is rejected. getLoginType only
     * labels the sign-in-failure analytics event and defaults to Pelnenix, which the Facebook path
     * overrides.
     */
    abstract class TokenFetcher {

        public abstract SuperAuthTokenResponse fetchToken() throws APIError;

        UserService.LoginType getLoginType() {
            return UserService.LoginType.Pelnenix;
        }

    }

}
