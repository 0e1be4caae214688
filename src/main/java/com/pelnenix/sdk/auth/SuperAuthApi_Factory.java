/*
 * Builds SuperAuthApi from a PelnenixAPIClient provider; every get resolves the provider and
 * constructs a new SuperAuthApi, with no caching in this class.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuperAuthApi_Factory implements Factory<SuperAuthApi> {
  private final Provider<PelnenixAPIClient> apiClientProvider;

  public SuperAuthApi_Factory(Provider<PelnenixAPIClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public SuperAuthApi get() {
    return newInstance(apiClientProvider);
  }

  public static SuperAuthApi_Factory create(Provider<PelnenixAPIClient> apiClientProvider) {
    return new SuperAuthApi_Factory(apiClientProvider);
  }

  public static SuperAuthApi newInstance(Provider<PelnenixAPIClient> apiClientProvider) {
    return new SuperAuthApi(apiClientProvider.get());
  }
}
