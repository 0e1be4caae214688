/*
 * Builds an AccessApi by resolving a PelnenixAPIClient and then a UserService, and passing them to
 * AuthModule.provideRequestHandler, with a null result rejected. The UserService input is the type
 * UserServiceFactory produces from an AccountUserService. get() and the static provideInstance
 * share one path, and nothing is cached between calls.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.access.AccessApi;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientUserServiceFactory implements Factory<AccessApi> {
  private final AuthModule module;

  private final Provider<PelnenixAPIClient> pelnenixApiClientProvider;

  /**
   * Its value is the second argument of the module call, after the API client.
   */
  private final Provider<UserService> userServiceProvider;

  public ClientUserServiceFactory(AuthModule module,
      Provider<PelnenixAPIClient> pelnenixApiClientProvider, Provider<UserService> userServiceProvider) {
    this.module = module;
    this.pelnenixApiClientProvider = pelnenixApiClientProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public AccessApi get() {
    return provideInstance(module, pelnenixApiClientProvider, userServiceProvider);
  }

  public static AccessApi provideInstance(AuthModule module,
      Provider<PelnenixAPIClient> pelnenixApiClientProvider, Provider<UserService> userServiceProvider) {
    return proxyProvideRequestHandler(module, pelnenixApiClientProvider.get(), userServiceProvider.get());
  }

  public static ClientUserServiceFactory create(AuthModule module,
      Provider<PelnenixAPIClient> pelnenixApiClientProvider, Provider<UserService> userServiceProvider) {
    return new ClientUserServiceFactory(module, pelnenixApiClientProvider, userServiceProvider);
  }

  public static AccessApi proxyProvideRequestHandler(AuthModule instance,
      PelnenixAPIClient pelnenixApiClient, UserService userService) {
    // checkNotNull throws a NullPointerException with this message if provideRequestHandler
    // returns null.
    return Preconditions.checkNotNull(instance.provideRequestHandler(pelnenixApiClient, userService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
