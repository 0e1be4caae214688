package com.pelnenix.sdk.network;

import com.pelnenix.sdk.network.bff.BFFAdapter;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a BFFAdapter from NetworkModule, resolving PelnenixAPIClient through its
 * provider.
 */
public final class NetworkModule_ProvideBFFAdapterFactory implements Factory<BFFAdapter> {
  private final NetworkModule module;
  private final Provider<PelnenixAPIClient> apiClientProvider;

  public NetworkModule_ProvideBFFAdapterFactory(NetworkModule module, Provider<PelnenixAPIClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public BFFAdapter get() {
    return provideInstance(module, apiClientProvider);
  }

  /**
   * The provider is asked for a PelnenixAPIClient on each call, so each adapter gets whatever
   * instance that binding yields at the time.
   */
  public static BFFAdapter provideInstance(NetworkModule module, Provider<PelnenixAPIClient> apiClientProvider) {
    return proxyProvideBFFAdapter(module, apiClientProvider.get());
  }

  public static NetworkModule_ProvideBFFAdapterFactory create(NetworkModule module, Provider<PelnenixAPIClient> apiClientProvider) {
    return new NetworkModule_ProvideBFFAdapterFactory(module, apiClientProvider);
  }

  /**
   * If provideBFFAdapter returns null, this throws a NullPointerException with the given message
   * instead of handing null to the caller.
   */
  public static BFFAdapter proxyProvideBFFAdapter(NetworkModule instance, PelnenixAPIClient apiClient) {
    return Preconditions.checkNotNull(instance.provideBFFAdapter(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
