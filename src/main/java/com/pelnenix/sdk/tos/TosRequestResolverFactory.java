/*
 * Builds TosRequestResolver instances for dependency injection from four providers, one per
 * constructor argument. get delegates to provideResolver, which calls the static
 * newTosRequestResolver. That method pulls one value from each provider and passes the values in
 * constructor order. The factory keeps no instance, so every get call constructs a new resolver
 * and asks each provider again.
 */
package com.pelnenix.sdk.tos;

import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.auth.api.AuthServices;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TosRequestResolverFactory implements Factory<TosRequestResolver> {
  private final Provider<TosApiService> tosServiceProvider;

  private final Provider<TosNavigator> tosNavigatorProvider;

  private final Provider<AuthServices> authServicesProvider;

  private final Provider<UserService> userServiceProvider;

  public TosRequestResolverFactory(
      Provider<TosApiService> tosServiceProvider,
      Provider<TosNavigator> tosNavigatorProvider,
      Provider<AuthServices> authServicesProvider,
      Provider<UserService> userServiceProvider) {
    this.tosServiceProvider = tosServiceProvider;
    this.tosNavigatorProvider = tosNavigatorProvider;
    this.authServicesProvider = authServicesProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public TosRequestResolver get() {
    return provideResolver();
  }

  public TosRequestResolver provideResolver() {
    return newTosRequestResolver(
        tosServiceProvider, tosNavigatorProvider, authServicesProvider, userServiceProvider);
  }

  /**
   * Calls get on each provider exactly once, in parameter order, so any provider that creates
   * objects yields a fresh dependency per resolver.
   */
  public static TosRequestResolver newTosRequestResolver(
      Provider<TosApiService> tosServiceProvider,
      Provider<TosNavigator> tosNavigatorProvider,
      Provider<AuthServices> authServicesProvider,
      Provider<UserService> userServiceProvider) {
    return new TosRequestResolver(
        tosServiceProvider.get(),
        tosNavigatorProvider.get(),
        authServicesProvider.get(),
        userServiceProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static TosRequestResolverFactory create(
      Provider<TosApiService> tosServiceProvider,
      Provider<TosNavigator> tosNavigatorProvider,
      Provider<AuthServices> authServicesProvider,
      Provider<UserService> userServiceProvider) {
    return new TosRequestResolverFactory(
        tosServiceProvider, tosNavigatorProvider, authServicesProvider, userServiceProvider);
  }
}
