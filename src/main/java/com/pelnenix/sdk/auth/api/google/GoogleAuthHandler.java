/*
 * Plugs Google sign-in into the shared flow of BaseAuthProvider. createSession and createAccount
 * both call authenticateWithGoogle with the credential's password. onSignedIn stores the user
 * info, token response and credential fields in the account manager under the Google login type.
 * signOut runs the shared sign-out and then builds a Google client for the activity.
 */
package com.pelnenix.sdk.auth.api.google;

import android.app.Activity;

import com.pelnenix.sdk.auth.AccountUserService;
import com.pelnenix.sdk.auth.AuthErrorMapper;
import com.pelnenix.sdk.auth.SuperAuthTokenResponse;
import com.pelnenix.sdk.auth.SuperAuthApi;
import com.pelnenix.sdk.auth.UserInfo;
import com.pelnenix.sdk.auth.UserInfoApi;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.api.BaseAuthProvider;
import com.pelnenix.sdk.auth.api.impl.AuthProviderMapper;
import com.pelnenix.sdk.network.apiclient.APIError;

/**
 * Google sign-in provider. The credential's password field carries the value passed to
 * authenticateWithGoogle, and its email field is only used when the account is saved.
 */
public final class GoogleAuthHandler extends BaseAuthProvider {

  /**
   * The same SuperAuthApi instance is also handed to the superclass; this reference lets the
   * overrides call the Google endpoint directly.
   */
  private final SuperAuthApi authApi;

  public GoogleAuthHandler(SuperAuthApi authApi, UserInfoApi userServiceApi, AccountUserService pelnenixAccountManager) {
    super(authApi, userServiceApi, pelnenixAccountManager);

    this.authApi = authApi;
  }

  @Override
  public SuperAuthTokenResponse createSession(AuthServices.Credential credential) throws APIError {
    // Only the credential's password is sent, and any APIError from the call propagates to the
    // caller unchanged.
    SuperAuthTokenResponse authTokenResponse = authApi.authenticateWithGoogle(credential.getPassword());
    return authTokenResponse;
  }

  @Override
  public void createAccount(AuthServices.Credential credential) throws APIError {
    authApi.authenticateWithGoogle(credential.getPassword());
  }

  @Override
  public void onSignedIn(SuperAuthTokenResponse superAuthTokenResponse, UserInfo userInfo, AuthServices.Credential credential) {
    getPelnenixAccountManager().setUserNamePassword(userInfo, superAuthTokenResponse, credential.getEmail(), credential.getPassword(), AuthProviderMapper.toLoginType(AuthServices.AuthProvider.Google));
  }

  @Override
  public AuthErrorMapper.AuthError signOut(Activity activity) {
    // The shared sign-out runs before the Google client is built for the activity.
    super.signOut(activity);
    GoogleSignInHelper.Companion.buildClient(activity);
    return AuthErrorMapper.AuthError.Ok;
  }
}
