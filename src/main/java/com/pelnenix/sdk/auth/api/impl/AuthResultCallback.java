/*
 * Adapts a Kotlin continuation that resumes with an AuthError into one abstract onResult method,
 * so Java code can receive auth results. A shared no-op instance is available directly or through
 * the companion factory.
 */
package com.pelnenix.sdk.auth.api.impl;

import android.content.Context;
import android.os.Handler;

import com.pelnenix.sdk.auth.AuthErrorMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class AuthResultCallback implements Continuation<AuthErrorMapper.AuthError> {

  public static final Factory companion = new Factory();
  private final CoroutineContext context;
  private static final AuthResultCallback noOpCallback = new AuthResultCallback() {
    @Override
    public void onResult(AuthErrorMapper.AuthError authError) {
      // Ignores every result.
    }
  };

  public static final AuthResultCallback getNoOpCallback()
  {
    return noOpCallback;
  }


  public AuthResultCallback(CoroutineContext context)
  {
    this.context = context;
  }

  public AuthResultCallback()
  {
    this(EmptyCoroutineContext.INSTANCE);
  }

  @Override
  public CoroutineContext getContext()
  {
    return context;
  }

  @Override
  public void resumeWith(Object result)
  {
    // A failed result is reported as an unknown error.
    Object localObject = AuthErrorMapper.AuthError.UnknownError;
    if (!(result instanceof kotlin.Result.Failure)) {
      // The success value is cast to AuthError below, so resuming with another type throws
      // ClassCastException before onResult runs; a null value reaches onResult as null.
      localObject = result;
    }
    AuthErrorMapper.AuthError authError = (AuthErrorMapper.AuthError)localObject;
    onResult(authError);
  }

  public abstract void onResult(AuthErrorMapper.AuthError paramAuthError);

  public final void runOnMainLooper(final Context context, final Runnable runnable)
  {
    // Posts the runnable to the main looper's queue instead of running it on the calling thread.
    // The context parameter shadows the field and is used only for its looper.
    new Handler(context.getMainLooper()).post(runnable);
  }

  public static final class Factory {
    /**
     * The private constructor leaves companion as the only Factory instance.
     */
    private Factory() {}

    public final AuthResultCallback getDefault() {
      return AuthResultCallback.getNoOpCallback(); }
  }
}
