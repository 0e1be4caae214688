/*
 * Dagger factory that returns the module's KeyResolver. get, provideInstance and
 * proxyProvideKeyResolver form a chain ending in RateAppModule.provideKeyResolver, and
 * checkNotNull throws with the given message if the module holds null.
 */
package com.pelnenix.sdk.ratedialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyResolverFactory implements Factory<KeyResolver> {
  private final RateAppModule module;

  public KeyResolverFactory(RateAppModule module) {
    this.module = module;
  }

  @Override
  public KeyResolver get() {
    return provideInstance(module);
  }

  public static KeyResolverFactory create(RateAppModule module) {
    return new KeyResolverFactory(module);
  }

  public static KeyResolver provideInstance(RateAppModule module) {
    return proxyProvideKeyResolver(module);
  }

  public static KeyResolver proxyProvideKeyResolver(RateAppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideKeyResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
