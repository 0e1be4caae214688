/*
 * Turns auth outcomes into SignInAnalytics calls. reportSignInState reports whether the account
 * manager is currently signed in. reportAuthEvent dispatches by operation type to private helpers,
 * each of which picks success or failure tracking by comparing the error with Ok.
 */
package com.pelnenix.sdk.auth.api.impl;

import com.pelnenix.sdk.analytics.SignInAnalytics;
import com.pelnenix.sdk.auth.AccountUserService;
import com.pelnenix.sdk.auth.AuthErrorMapper;
import com.pelnenix.sdk.auth.api.AuthServices;

public final class AuthAnalytics {

  public static final void reportSignInState(AccountUserService pelnenixAccountManager, SignInAnalytics signinAnalytics) {
    // Reads the account manager's state at the moment of the call; it is not tied to any
    // particular auth event.
    if (pelnenixAccountManager.isSignedIn()) {
      signinAnalytics.trackSignedInUser();
    } else {
      signinAnalytics.trackAnonymousUser();
    }
  }

  /**
   * Example: SignIn with a non-Ok error calls trackSignInFailed and then trackAnonymousUser below,
   * while SignIn with Ok calls only trackSignInSuccess.
   */
  public static final void reportAuthEvent(AuthServices.AuthOperation type, AuthServices.AuthProvider provider, SignInAnalytics signAnalytics, String source,
      AuthErrorMapper.AuthError sdkError) {
    // A null type makes this switch throw NullPointerException before anything is tracked.
    switch (type) {
    case SignIn:
      reportSignInResult(provider, signAnalytics, source, sdkError);
      break;
    case SignUp:
      reportSignUpResult(provider, signAnalytics, source, sdkError);
      break;
    case SignOut:
      signAnalytics.trackAnonymousUser();
      break;
    case Refresh:
      if (sdkError == AuthErrorMapper.AuthError.Ok) {
        reportRefresh(provider, signAnalytics);
      }
      break;
    }

    // This runs after the per-type report, so any non-Ok result also reports signed-out. A failed
    // SignOut reports it twice, and a failed Refresh reports only signed-out.
    if (sdkError != AuthErrorMapper.AuthError.Ok) {
      signAnalytics.trackAnonymousUser();
    }
  }

  private static final void reportSignInResult(AuthServices.AuthProvider provider, SignInAnalytics signAnalytics, String source, AuthErrorMapper.AuthError sdkError) {
    if (sdkError == AuthErrorMapper.AuthError.Ok) {
      signAnalytics.trackSignInSuccess(source, provider.getLabel());
    } else {
      // Failure reports use the enum constant name, while success reports use getLabel().
      signAnalytics.trackSignInFailed(sdkError.getErrorCode(), sdkError.getErrorMessage(), provider.name(), source);
    }
  }

  private static final void reportSignUpResult(AuthServices.AuthProvider provider, SignInAnalytics signAnalytics, String source, AuthErrorMapper.AuthError sdkError) {
    if (sdkError == AuthErrorMapper.AuthError.Ok) {
      signAnalytics.trackSignUpSuccess(source, provider.getLabel());
    } else {
      // Unlike sign-in failures, sign-up failure reports carry no provider.
      signAnalytics.trackSignUpFailed(sdkError.getErrorCode(), sdkError.getErrorMessage(), source);
    }
  }

  /**
   * Example: a successful refresh reports a signed-in user, then a sign-in success with source
   * "Refresh" and the provider's label, in that order.
   */
  private static final void reportRefresh(AuthServices.AuthProvider provider, SignInAnalytics signAnalytics) {
    signAnalytics.trackSignedInUser();
    signAnalytics.trackSignInSuccess("Refresh", provider.getLabel());
  }
}
