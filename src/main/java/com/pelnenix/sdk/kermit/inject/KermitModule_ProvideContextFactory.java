/*
 * Factory<Context> over KermitModule.provideContext. get delegates through provideInstance to the
 * proxy, which returns the application context or throws NullPointerException if it is null. The
 * component caches the result and passes it to the ClientInfo and Facebook factories.
 */
package com.pelnenix.sdk.kermit.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KermitModule_ProvideContextFactory implements Factory<Context> {
  private final KermitModule module;

  public KermitModule_ProvideContextFactory(KermitModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(KermitModule module) {
    return proxyProvideContext(module);
  }

  public static KermitModule_ProvideContextFactory create(KermitModule module) {
    return new KermitModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(KermitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
