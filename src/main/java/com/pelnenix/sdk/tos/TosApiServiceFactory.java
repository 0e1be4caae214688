/*
 * Dagger-style factory for TosApiService. It holds providers for the API client and the
 * main-thread executor and resolves both each time get, provide or newInstance builds a service. A
 * new TosApiService is constructed on every call, even though the class itself is annotated as a
 * singleton.
 */
package com.pelnenix.sdk.tos;

import com.pelnenix.sdk.network.apiclient.MainThreadExecutor;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;

import javax.inject.Provider;

public final class TosApiServiceFactory implements dagger.internal.Factory<TosApiService> {
  /**
   * The providers are kept unresolved; they are asked for values only when an instance is built.
   */
  private final Provider<PelnenixAPIClient> apiClientProvider;

  private final Provider<MainThreadExecutor> mainThreadExecutorProvider;

  public TosApiServiceFactory(Provider<PelnenixAPIClient> apiClientProvider,
      Provider<MainThreadExecutor> mainThreadExecutorProvider) {
    this.apiClientProvider = apiClientProvider;
    this.mainThreadExecutorProvider = mainThreadExecutorProvider;
  }

  @Override
  public TosApiService get() {
    return provide();
  }

  public TosApiService provide() {
    return newInstance(apiClientProvider, mainThreadExecutorProvider);
  }

  public static TosApiServiceFactory create(Provider<PelnenixAPIClient> apiClientProvider,
      Provider<MainThreadExecutor> mainThreadExecutorProvider) {
    // Static creation entry point; equivalent to calling the constructor.
    return new TosApiServiceFactory(apiClientProvider, mainThreadExecutorProvider);
  }

  public static TosApiService newInstance(Provider<PelnenixAPIClient> apiClientProvider,
      Provider<MainThreadExecutor> mainThreadExecutorProvider) {
    // Arguments are passed in the order the TosApiService constructor expects: client first, then
    // executor.
    return new TosApiService(apiClientProvider.get(), mainThreadExecutorProvider.get());
  }
}
