/*
 * Builds AppSessionManager instances for Dagger. get() takes a SharedPreferences and a ClientInfo
 * from the two providers stored at construction and passes them to the AppSessionManager
 * constructor. create() wraps a pair of providers in a new factory, and newAppSessionManager()
 * skips providers and takes the two values directly.
 */
package com.pelnenix.sdk.utils;

import android.content.SharedPreferences;

import com.pelnenix.sdk.appconfig.ClientInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSessionManager_Factory implements Factory<AppSessionManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ClientInfo> appConfigProvider;

  public AppSessionManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ClientInfo> appConfigProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public AppSessionManager get() {
    return provideInstance(sharedPreferencesProvider, appConfigProvider);
  }

  public static AppSessionManager provideInstance(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ClientInfo> appConfigProvider) {
    // Each call queries both providers again and constructs a new AppSessionManager, whose
    // constructor at once reads the stored version keys and may write new ones.
    return new AppSessionManager(sharedPreferencesProvider.get(), appConfigProvider.get());
  }

  public static AppSessionManager_Factory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ClientInfo> appConfigProvider) {
    return new AppSessionManager_Factory(sharedPreferencesProvider, appConfigProvider);
  }

  public static AppSessionManager newAppSessionManager(SharedPreferences sharedPreferences, ClientInfo appConfig) {
    return new AppSessionManager(sharedPreferences, appConfig);
  }
}
