/*
 * Dagger factory for MainThreadExecutor. The factory holds no state, so every create() call
 * returns one shared INSTANCE, while get() and newMainThreadExecutor() each construct a fresh
 * executor.
 */
package com.pelnenix.sdk.network.apiclient;

import dagger.internal.Factory;

public final class MainThreadExecutor_Factory implements Factory<MainThreadExecutor> {
  private static final MainThreadExecutor_Factory INSTANCE = new MainThreadExecutor_Factory();

  @Override
  public MainThreadExecutor get() {
    return provideInstance();
  }

  public static MainThreadExecutor provideInstance() {
    return new MainThreadExecutor();
  }

  public static MainThreadExecutor_Factory create() {
    return INSTANCE;
  }

  public static MainThreadExecutor newMainThreadExecutor() {
    return new MainThreadExecutor();
  }
}
