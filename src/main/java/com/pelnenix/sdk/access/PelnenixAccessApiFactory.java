/*
 * Builds PelnenixAccessApi from a provider of the API client and a provider of the user service.
 * create stores both providers. get and provide delegate to the static provideInstance, which can
 * also be called directly with providers. provideInstance asks each provider for a value and
 * passes the two results to the injected constructor.
 */
package com.pelnenix.sdk.access;

import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() never caches; every call constructs a new PelnenixAccessApi from whatever the providers
 * return then.
 */
public final class PelnenixAccessApiFactory implements Factory<PelnenixAccessApi> {
  private final Provider<PelnenixAPIClient> apiClientProvider;

  private final Provider<UserService> userServiceProvider;

  public PelnenixAccessApiFactory(Provider<PelnenixAPIClient> apiClientProvider, Provider<UserService> userServiceProvider) {  
    this.apiClientProvider = apiClientProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public PelnenixAccessApi get() {  
    return provide();
  }

  public PelnenixAccessApi provide() {
    return provideInstance(apiClientProvider, userServiceProvider);
  }

  public static PelnenixAccessApi provideInstance(Provider<PelnenixAPIClient> apiClientProvider, Provider<UserService> userServiceProvider) {
    // Each provider is asked once per call; whether it hands back a shared or fresh object is up
    // to the provider.
    return new PelnenixAccessApi(apiClientProvider.get(), userServiceProvider.get());
  }

  public static PelnenixAccessApiFactory create(Provider<PelnenixAPIClient> apiClientProvider, Provider<UserService> userServiceProvider) {  
    return new PelnenixAccessApiFactory(apiClientProvider, userServiceProvider);
  }
}
