/*
 * Dagger factory for BackgroundThreadExecutor. Every get or provideInstance call constructs a new
 * executor.
 */
package com.pelnenix.sdk.network.apiclient;

import dagger.internal.Factory;

public final class BackgroundThreadExecutor_Factory implements Factory<BackgroundThreadExecutor> {
  /**
   * Holds no state, so a single shared factory instance serves every caller.
   */
  private static final BackgroundThreadExecutor_Factory INSTANCE = new BackgroundThreadExecutor_Factory();

  @Override
  public BackgroundThreadExecutor get() {
    return provideInstance();
  }

  public static BackgroundThreadExecutor provideInstance() {
    return new BackgroundThreadExecutor();
  }

  public static BackgroundThreadExecutor_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds an executor directly, without going through a factory instance.
   */
  public static BackgroundThreadExecutor newBackgroundThreadExecutor() {
    return new BackgroundThreadExecutor();
  }
}
