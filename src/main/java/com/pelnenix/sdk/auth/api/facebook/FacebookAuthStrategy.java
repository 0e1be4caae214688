/*
 * Signs users in through the Facebook provider. Both session and account creation send the token
 * held by the Facebook manager to the auth API. After sign-in, the account manager stores the
 * user, the token response, the email and the manager's current Facebook token.
 */
package com.pelnenix.sdk.auth.api.facebook;

import com.pelnenix.sdk.auth.AccountUserService;
import com.pelnenix.sdk.auth.FacebookAuthManager;
import com.pelnenix.sdk.auth.SuperAuthApi;
import com.pelnenix.sdk.auth.SuperAuthTokenResponse;
import com.pelnenix.sdk.auth.UserInfo;
import com.pelnenix.sdk.auth.UserInfoApi;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.api.BaseAuthProvider;
import com.pelnenix.sdk.network.apiclient.APIError;

public final class FacebookAuthStrategy extends BaseAuthProvider
{
  private final SuperAuthApi authApi;
  private final FacebookAuthManager facebookService;

  public FacebookAuthStrategy(SuperAuthApi authApi, FacebookAuthManager facebookService, UserInfoApi userServiceApi, AccountUserService pelnenixAccountManager)
  {
    super(authApi, userServiceApi, pelnenixAccountManager);
    this.authApi = authApi;
    this.facebookService = facebookService;
  }

  @Override
  public SuperAuthTokenResponse createSession(AuthServices.Credential credential)
    throws APIError
  {
    // The credential argument is not read here; the token comes from the Facebook manager, so that
    // manager must already hold one.
    SuperAuthTokenResponse superAuthTokenResponse = authApi.authenticateWithFacebook(facebookService.getAccessToken());
    return superAuthTokenResponse;
  }

  @Override
  public void createAccount(AuthServices.Credential credential)
    throws APIError
  {
    // Makes the same call as createSession but drops the response, so only a thrown APIError tells
    // the caller it failed.
    authApi.authenticateWithFacebook(facebookService.getAccessToken());
  }

  @Override
  public void onSignedIn(SuperAuthTokenResponse superAuthTokenResponse, final UserInfo userInfo, final AuthServices.Credential credential)
  {
    // The credential must be non-null here because its email is read.
    getPelnenixAccountManager().setFacebookCredentials(userInfo, superAuthTokenResponse, credential.getEmail(), facebookService.getCurrentAccessToken());
  }
}
