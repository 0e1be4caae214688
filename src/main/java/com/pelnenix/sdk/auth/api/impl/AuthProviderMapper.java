/*
 * Converts between the account service's login types and the auth provider enum. It also builds a
 * one-argument Kotlin function that starts the authentication activity with an error attached to
 * its intent.
 */
package com.pelnenix.sdk.auth.api.impl;

import android.content.Context;
import android.content.Intent;

import com.pelnenix.sdk.auth.AuthErrorMapper;
import com.pelnenix.sdk.auth.AuthenticateActivity;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.auth.api.AuthServices;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AuthProviderMapper {

  public static final Function1<AuthErrorMapper.AuthError, Unit> createAuthLauncher(Context context)
  {
    return new AuthActivityLauncher(context);
  }

  public static final AuthServices.AuthProvider toAuthProvider(UserService.LoginType type)
  {
    // A null type, or a constant outside the four cases, falls through to Anonymous instead of
    // failing.
    if ((type != null)) {
      switch (type) {
      case Anonymous:
        return AuthServices.AuthProvider.Anonymous;
      case Pelnenix:
        return AuthServices.AuthProvider.Pelnenix;
      case Google:
        return AuthServices.AuthProvider.Google;
      case Facebook:
        return AuthServices.AuthProvider.Facebook;
      }
    }

    return AuthServices.AuthProvider.Anonymous;
  }

  public static final UserService.LoginType toLoginType(AuthServices.AuthProvider provider)
  {
    UserService.LoginType t;
    // Unlike toAuthProvider, this does not fall back: a null provider throws NullPointerException
    // from the switch, and an unlisted constant throws NoWhenBranchMatchedException.
    switch (provider) {
    case Anonymous:
      t = UserService.LoginType.Anonymous;
      break;
    case Pelnenix:
      t = UserService.LoginType.Pelnenix;
      break;
    case Google:
      t = UserService.LoginType.Google;
      break;
    case Facebook:
      t = UserService.LoginType.Facebook;
      break;
    default:
      throw new NoWhenBranchMatchedException();
    }
    return t;
  }

  // Opens the authentication screen for the given error.
  static final class AuthActivityLauncher extends Lambda implements Function1
  {
    private final Context context;

    public final void startAuthenticate(AuthErrorMapper.AuthError it)
    {
      Intent intent = new Intent(context, AuthenticateActivity.class);
      // NEW_TASK is required when the context is not an Activity, such as an application context.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(it.attachToIntent(intent));
    }

    AuthActivityLauncher(Context context)
    {
      // Tells Lambda that this function takes one argument.
      super(1);
      this.context = context;
    }

    @Override
    public Object invoke(Object p1)
    {
      // An argument that is not an AuthError fails here with ClassCastException.
      startAuthenticate((AuthErrorMapper.AuthError)p1);
      return Unit.INSTANCE;
    }
  }
}
