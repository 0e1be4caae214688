/*
 * Dagger factory for AppVersionManager. Each get() takes a Context from the held provider and
 * constructs a new instance; create() wraps a provider, and newAppVersionManager() takes the
 * Context directly.
 */
package com.pelnenix.sdk.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppVersionManager_Factory implements Factory<AppVersionManager> {
  private final Provider<Context> contextProvider;

  public AppVersionManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppVersionManager get() {
    return provideInstance(contextProvider);
  }

  public static AppVersionManager provideInstance(Provider<Context> contextProvider) {
    // The provider is queried on every call, so whether instances share one Context depends on
    // that provider.
    return new AppVersionManager(contextProvider.get());
  }

  public static AppVersionManager_Factory create(Provider<Context> contextProvider) {
    return new AppVersionManager_Factory(contextProvider);
  }

  public static AppVersionManager newAppVersionManager(Context context) {
    return new AppVersionManager(context);
  }
}
