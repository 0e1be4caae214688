/*
 * Exposes a TosRequestResolver as a plain RequestResolver by passing it through
 * AuthModule.provideTosResolver, which must not return null.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.network.cheggapiclient.RequestResolver;
import com.pelnenix.sdk.tos.TosRequestResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TosRequestResolverFactory implements Factory<RequestResolver> {
  private final AuthModule module;

  /**
   * Supplies the TosRequestResolver that becomes the module's only argument.
   */
  private final Provider<TosRequestResolver> tosProvider;

  public TosRequestResolverFactory(AuthModule module, Provider<TosRequestResolver> tosProvider) {
    this.module = module;
    this.tosProvider = tosProvider;
  }

  @Override
  public RequestResolver get() {
    return provideInstance(module, tosProvider);
  }

  public static RequestResolver provideInstance(AuthModule module,
      Provider<TosRequestResolver> tosProvider) {
    // The provider and the module are both called on every get(); the factory holds no result.
    return proxyProvideTosResolver(module, tosProvider.get());
  }

  public static TosRequestResolverFactory create(AuthModule module,
      Provider<TosRequestResolver> tosProvider) {
    return new TosRequestResolverFactory(module, tosProvider);
  }

  public static RequestResolver proxyProvideTosResolver(AuthModule instance,
      TosRequestResolver tosRequestResolver) {
    // A null return throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTosResolver(tosRequestResolver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
