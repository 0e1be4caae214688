/*
 * Turns a PelnenixAPIClient into an ApiErrorChecker by way of AuthModule.provideApiErrorChecker,
 * the same client input ApiClientFactory and ClientUserServiceFactory use.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ApiErrorChecker from AuthModule.provideApiErrorChecker, built on the
 * PelnenixAPIClient. Each get() asks the module again.
 */
public final class ClientFactory implements Factory<ApiErrorChecker> {
  private final AuthModule module;

  private final Provider<PelnenixAPIClient> pelnenixApiClientProvider;

  public ClientFactory(AuthModule module, Provider<PelnenixAPIClient> pelnenixApiClientProvider) {
    this.module = module;
    this.pelnenixApiClientProvider = pelnenixApiClientProvider;
  }

  @Override
  public ApiErrorChecker get() {
    return provideInstance(module, pelnenixApiClientProvider);
  }

  public static ApiErrorChecker provideInstance(AuthModule module,
      Provider<PelnenixAPIClient> pelnenixApiClientProvider) {
    // The client is taken from its provider before the module runs, so a throwing provider means
    // the module is never called.
    return proxyProvideApiErrorChecker(module, pelnenixApiClientProvider.get());
  }

  /**
   * Static route to the same object the constructor builds.
   */
  public static ClientFactory create(AuthModule module,
      Provider<PelnenixAPIClient> pelnenixApiClientProvider) {
    return new ClientFactory(module, pelnenixApiClientProvider);
  }

  public static ApiErrorChecker proxyProvideApiErrorChecker(AuthModule instance,
      PelnenixAPIClient pelnenixApiClient) {
    // A null from the module is turned into a NullPointerException carrying this message rather
    // than being handed on.
    return Preconditions.checkNotNull(instance.provideApiErrorChecker(pelnenixApiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
