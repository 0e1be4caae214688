/*
 * Dagger factory for GooglePlayServicesUtils. Each get() takes a Context from the held provider
 * and constructs a new instance; create() wraps a provider, and newGooglePlayServicesUtils() takes
 * the Context directly.
 */
package com.pelnenix.sdk.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePlayServicesUtils_Factory implements Factory<GooglePlayServicesUtils> {
  private final Provider<Context> appContextProvider;

  public GooglePlayServicesUtils_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public GooglePlayServicesUtils get() {
    return provideInstance(appContextProvider);
  }

  public static GooglePlayServicesUtils provideInstance(Provider<Context> appContextProvider) {
    // A new instance is built on every call, and the Context comes from whatever the provider
    // supplies at that moment.
    return new GooglePlayServicesUtils(appContextProvider.get());
  }

  public static GooglePlayServicesUtils_Factory create(Provider<Context> appContextProvider) {
    return new GooglePlayServicesUtils_Factory(appContextProvider);
  }

  public static GooglePlayServicesUtils newGooglePlayServicesUtils(Context appContext) {
    return new GooglePlayServicesUtils(appContext);
  }
}
