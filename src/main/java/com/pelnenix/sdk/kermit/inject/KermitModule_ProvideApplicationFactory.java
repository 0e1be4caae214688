/*
 * Exposes KermitModule.provideApplication as a Factory<Application> without caching. The component
 * keeps it unwrapped and feeds it to the cached AppLifeCycle provider. Each get calls the module
 * and throws NullPointerException if the stored application is null.
 */
package com.pelnenix.sdk.kermit.inject;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KermitModule_ProvideApplicationFactory implements Factory<Application> {
  private final KermitModule module;

  public KermitModule_ProvideApplicationFactory(KermitModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideInstance(module);
  }

  public static Application provideInstance(KermitModule module) {
    return proxyProvideApplication(module);
  }

  public static KermitModule_ProvideApplicationFactory create(KermitModule module) {
    return new KermitModule_ProvideApplicationFactory(module);
  }

  public static Application proxyProvideApplication(KermitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
