/*
 * Factory<Foundation> over KermitModule.provideFoundation. get runs provideInstance, whose proxy
 * returns the stored Foundation config or throws NullPointerException with the non-null message
 * when it is null. create wraps a module in a new factory, and each get calls the module again.
 */
package com.pelnenix.sdk.kermit.inject;

import com.pelnenix.config.Foundation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KermitModule_ProvideFoundationFactory implements Factory<Foundation> {
  private final KermitModule module;

  public KermitModule_ProvideFoundationFactory(KermitModule module) {
    this.module = module;
  }

  @Override
  public Foundation get() {
    return provideInstance(module);
  }

  public static Foundation provideInstance(KermitModule module) {
    return proxyProvideFoundation(module);
  }

  public static KermitModule_ProvideFoundationFactory create(KermitModule module) {
    return new KermitModule_ProvideFoundationFactory(module);
  }

  public static Foundation proxyProvideFoundation(KermitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFoundation(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
