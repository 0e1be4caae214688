/*
 * Produces a single RequestResolver by combining an OAuthResolver and a SuperAuthResolver through
 * AuthModule.provideAuthResolver. Each time get() runs, both inputs are resolved from their
 * providers, OAuthResolver first, and the module's result must be non-null.
 * TosRequestResolverFactory supplies the same RequestResolver type, and RequestResolverListFactory
 * takes two of them.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.network.cheggapiclient.RequestResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestResolverFactory implements Factory<RequestResolver> {
  private final AuthModule module;

  private final Provider<OAuthResolver> oAuthResolverProvider;

  private final Provider<SuperAuthResolver> superAuthResolverProvider;

  public RequestResolverFactory(AuthModule module, Provider<OAuthResolver> oAuthResolverProvider,
      Provider<SuperAuthResolver> superAuthResolverProvider) {
    this.module = module;
    this.oAuthResolverProvider = oAuthResolverProvider;
    this.superAuthResolverProvider = superAuthResolverProvider;
  }

  @Override
  public RequestResolver get() {
    return provideInstance(module, oAuthResolverProvider, superAuthResolverProvider);
  }

  public static RequestResolver provideInstance(AuthModule module,
      Provider<OAuthResolver> oAuthResolverProvider,
      Provider<SuperAuthResolver> superAuthResolverProvider) {
    // If the OAuthResolver provider throws, the SuperAuthResolver provider is not asked and the
    // module is not called.
    return proxyProvideAuthResolver(module, oAuthResolverProvider.get(), superAuthResolverProvider.get());
  }

  public static RequestResolverFactory create(AuthModule module,
      Provider<OAuthResolver> oAuthResolverProvider,
      Provider<SuperAuthResolver> superAuthResolverProvider) {
    return new RequestResolverFactory(module, oAuthResolverProvider, superAuthResolverProvider);
  }

  public static RequestResolver proxyProvideAuthResolver(AuthModule instance,
      OAuthResolver oAuthResolver, SuperAuthResolver superAuthResolver) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideAuthResolver(oAuthResolver, superAuthResolver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
