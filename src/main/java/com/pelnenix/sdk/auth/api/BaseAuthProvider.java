/*
 * Defines the sign-in pipeline shared by every auth strategy. Subclasses supply account creation,
 * session creation and what happens once signed in. This class runs those steps in order and
 * handles password reset and sign-out itself. signUp reuses signIn, and signIn needs the token
 * from createSession before it can fetch user info.
 */
package com.pelnenix.sdk.auth.api;

import android.app.Activity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.sdk.auth.AccountUserService;
import com.pelnenix.sdk.auth.AuthErrorMapper.AuthError;
import com.pelnenix.sdk.auth.SuperAuthApi;
import com.pelnenix.sdk.auth.SuperAuthTokenResponse;
import com.pelnenix.sdk.auth.UserInfo;
import com.pelnenix.sdk.auth.UserInfoApi;
import com.pelnenix.sdk.auth.api.AuthServices.AuthLog;
import com.pelnenix.sdk.auth.api.AuthServices.Credential;
import com.pelnenix.sdk.network.apiclient.APIError;

public abstract class BaseAuthProvider {
    public static final Companion companion = new Companion(null);
    private final SuperAuthApi authApi;
    private final AccountUserService pelnenixAccountManager;
    private final UserInfoApi userServiceApi;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public abstract void createAccount(Credential credential) throws APIError;

    public abstract SuperAuthTokenResponse createSession(Credential credential) throws APIError;

    public abstract void onSignedIn(SuperAuthTokenResponse superAuthTokenResponse, UserInfo userInfo, Credential credential);

    public BaseAuthProvider(SuperAuthApi superAuthApi, UserInfoApi userInfoApi, AccountUserService accountUserService) {
        Intrinsics.checkParameterIsNotNull(superAuthApi, "authApi");
        Intrinsics.checkParameterIsNotNull(userInfoApi, "userServiceApi");
        Intrinsics.checkParameterIsNotNull(accountUserService, "pelnenixAccountManager");
        this.authApi = superAuthApi;
        this.userServiceApi = userInfoApi;
        this.pelnenixAccountManager = accountUserService;
    }

    public final AccountUserService getPelnenixAccountManager() {
        return this.pelnenixAccountManager;
    }

    /**
     * The session is created first because fetchUserInfo needs its access token. An APIError from
     * either call, or a null user info failing the Kotlin not-null check, aborts before
     * onSignedIn, so onSignedIn only ever sees a token and non-null user info.
     */
    public void signIn(Credential credential) throws APIError {
        Intrinsics.checkParameterIsNotNull(credential, "credential");
        AuthLog companion2 = AuthServices.Companion;
        companion2.log("AuthProvider", "PelnenixAuthProvider.signIn " + credential.getEmail());
        SuperAuthTokenResponse token = createSession(credential);
        UserInfo userInfo = this.userServiceApi.fetchUserInfo(token.getAccessToken());
        Intrinsics.checkExpressionValueIsNotNull(userInfo, "userInfo");
        onSignedIn(token, userInfo, credential);
    }

    /**
     * Creates the account, then signs in with the same credential; if createAccount throws, signIn
     * is never attempted.
     */
    public void signUp(Credential credential) throws APIError {
        Intrinsics.checkParameterIsNotNull(credential, "credential");
        AuthLog companion2 = AuthServices.Companion;
        companion2.log("AuthProvider", "PelnenixAuthProvider.signUp " + credential.getEmail());
        createAccount(credential);
        signIn(credential);
    }

    /**
     * Delegates straight to the auth API; any APIError it throws reaches the caller.
     */
    public final void resetPassword(String email) throws APIError {
        Intrinsics.checkParameterIsNotNull(email, "email");
        AuthLog companion2 = AuthServices.Companion;
        companion2.log("AuthProvider", "PelnenixAuthProvider.resetPassword " + email);
        this.authApi.requestPasswordReset(email);
    }

    /**
     * Cancels outstanding auth API requests before clearing stored credentials, then reports Ok in
     * every case.
     */
    public AuthError signOut(Activity activity) {
        AuthLog companion2 = AuthServices.Companion;
        companion2.log("AuthProvider", "PelnenixAuthProvider.signOut");
        this.authApi.cancelAllRequests();
        this.pelnenixAccountManager.clearCredentials();
        return AuthError.Ok;
    }
}
