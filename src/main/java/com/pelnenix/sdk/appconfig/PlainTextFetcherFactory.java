/*
 * Dagger factory for PlainTextFetcher that holds providers for the API client and the network
 * layer. Each get call resolves both providers and builds a new PlainTextFetcher, and the factory
 * itself keeps no instance. create wraps the two providers, and newInstance performs the
 * construction.
 */
package com.pelnenix.sdk.appconfig;

import com.pelnenix.sdk.network.apiclient.NetworkLayer;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlainTextFetcherFactory implements Factory<PlainTextFetcher> {
  private final Provider<PelnenixAPIClient> apiClientProvider;
  private final Provider<NetworkLayer> networkLayerProvider;

  public PlainTextFetcherFactory(Provider<PelnenixAPIClient> apiClientProvider,
      Provider<NetworkLayer> networkLayerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.networkLayerProvider = networkLayerProvider;
  }

  @Override
  public PlainTextFetcher get() {
    return newInstance(this.apiClientProvider, this.networkLayerProvider);
  }

  public static PlainTextFetcher newInstance(Provider<PelnenixAPIClient> apiClientProvider,
      Provider<NetworkLayer> networkLayerProvider) {
    return new PlainTextFetcher(apiClientProvider.get(), networkLayerProvider.get());
  }

  public static PlainTextFetcherFactory create(Provider<PelnenixAPIClient> apiClientProvider,
      Provider<NetworkLayer> networkLayerProvider) {
    return new PlainTextFetcherFactory(apiClientProvider, networkLayerProvider);
  }
}
