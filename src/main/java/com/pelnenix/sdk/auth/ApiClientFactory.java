/*
 * Builds a UserInfoApi on demand by taking a PelnenixAPIClient from its provider and handing it to
 * the AuthModule, with a null check on the result. The instance get() path and the static
 * provideInstance path end in the same module call, so whoever wires the graph can use either.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the UserInfoApi from AuthModule.provideUserInfoApi on top of the PelnenixAPIClient.
 * AuthServicesFactory takes this type as a dependency.
 */
public final class ApiClientFactory implements Factory<UserInfoApi> {
  private final AuthModule module;

  private final Provider<PelnenixAPIClient> pelnenixApiClientProvider;

  public ApiClientFactory(AuthModule module,
      Provider<PelnenixAPIClient> pelnenixApiClientProvider) {
    this.module = module;
    this.pelnenixApiClientProvider = pelnenixApiClientProvider;
  }

  @Override
  public UserInfoApi get() {
    // No caching here: every call pulls a value from the client provider and asks the module
    // again.
    return provideInstance(module, pelnenixApiClientProvider);
  }

  public static UserInfoApi provideInstance(AuthModule module,
      Provider<PelnenixAPIClient> pelnenixApiClientProvider) {
    return proxyProvideUserInfoApi(module, pelnenixApiClientProvider.get());
  }

  public static ApiClientFactory create(AuthModule module,
      Provider<PelnenixAPIClient> pelnenixApiClientProvider) {
    return new ApiClientFactory(module, pelnenixApiClientProvider);
  }

  public static UserInfoApi proxyProvideUserInfoApi(AuthModule instance,
      PelnenixAPIClient pelnenixApiClient) {
    return Preconditions.checkNotNull(instance.provideUserInfoApi(pelnenixApiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
