/*
 * Signs users in with an email and password. createSession exchanges the credential for a token
 * response, and createAccount registers the same pair. onSignedIn hands the user, token, email and
 * password to the account manager.
 */
package com.pelnenix.sdk.auth.api.login.pelnenix;

import com.pelnenix.sdk.auth.AccountUserService;
import com.pelnenix.sdk.auth.SuperAuthApi;
import com.pelnenix.sdk.auth.SuperAuthTokenResponse;
import com.pelnenix.sdk.auth.UserInfo;
import com.pelnenix.sdk.auth.UserInfoApi;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.api.BaseAuthProvider;
import com.pelnenix.sdk.auth.api.impl.AuthProviderMapper;
import com.pelnenix.sdk.network.apiclient.APIError;

public final class PelnenixAuthStrategy extends BaseAuthProvider
{
  private final SuperAuthApi authApi;

  public PelnenixAuthStrategy(SuperAuthApi authApi, UserInfoApi userServiceApi, AccountUserService pelnenixAccountManager)
  {
    super(authApi, userServiceApi, pelnenixAccountManager);
    this.authApi = authApi;
  }

  @Override
  public SuperAuthTokenResponse createSession(AuthServices.Credential credential)
    throws APIError
  {
    // The credential must be non-null because both its email and password are read.
    SuperAuthTokenResponse response = authApi.authenticateWithCredentials(credential.getEmail(), credential.getPassword());
    return response;
  }

  @Override
  public void createAccount(AuthServices.Credential credential)
    throws APIError
  {
    // Any result of signUp is discarded, so failure can only reach the caller as a thrown
    // APIError.
    authApi.signUp(credential.getEmail(), credential.getPassword());
  }

  @Override
  public void onSignedIn(SuperAuthTokenResponse superAuthTokenResponse, UserInfo userInfo, AuthServices.Credential credential)
  {
    // The email and password are stored with the token, tagged with the Pelnenix login type.
    getPelnenixAccountManager().setUserNamePassword(userInfo, superAuthTokenResponse, credential.getEmail(), credential.getPassword(), AuthProviderMapper.toLoginType(AuthServices.AuthProvider.Pelnenix));
  }
}
