/*
 * Gathers two RequestResolver values into a List<RequestResolver> through
 * AuthModule.provideResolvers. Because both providers have the same type, only position tells them
 * apart. The first provider's value is always the module's first argument and the second
 * provider's value its second. Each get() resolves both again and rejects a null list.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.network.cheggapiclient.RequestResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class RequestResolverListFactory implements Factory<List<RequestResolver>> {
  private final AuthModule module;

  /**
   * Its value goes first to provideResolvers; swapping it with the second provider still
   * type-checks but changes the arguments' order.
   */
  private final Provider<RequestResolver> firstRequestResolverProvider;

  private final Provider<RequestResolver> secondRequestResolverProvider;

  public RequestResolverListFactory(AuthModule module,
      Provider<RequestResolver> firstRequestResolverProvider,
      Provider<RequestResolver> secondRequestResolverProvider) {
    this.module = module;
    this.firstRequestResolverProvider = firstRequestResolverProvider;
    this.secondRequestResolverProvider = secondRequestResolverProvider;
  }

  @Override
  public List<RequestResolver> get() {
    return provideInstance(module, firstRequestResolverProvider, secondRequestResolverProvider);
  }

  public static List<RequestResolver> provideInstance(AuthModule module,
      Provider<RequestResolver> firstRequestResolverProvider,
      Provider<RequestResolver> secondRequestResolverProvider) {
    // Evaluated left to right, so the first provider is asked before the second.
    return proxyProvideResolvers(module, firstRequestResolverProvider.get(), secondRequestResolverProvider.get());
  }

  public static RequestResolverListFactory create(AuthModule module,
      Provider<RequestResolver> firstRequestResolverProvider,
      Provider<RequestResolver> secondRequestResolverProvider) {
    return new RequestResolverListFactory(module, firstRequestResolverProvider, secondRequestResolverProvider);
  }

  public static List<RequestResolver> proxyProvideResolvers(AuthModule instance,
      RequestResolver firstRequestResolver, RequestResolver secondRequestResolver) {
    // Only a null list fails here; an empty one is returned unchanged.
    return Preconditions.checkNotNull(instance.provideResolvers(firstRequestResolver, secondRequestResolver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
