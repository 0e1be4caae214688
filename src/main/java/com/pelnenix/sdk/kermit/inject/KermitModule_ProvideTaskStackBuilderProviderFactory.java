/*
 * Supplies an androidx TaskStackBuilder by asking KermitModule.provideTaskStackBuilderProvider on
 * every get call. Calls pass from get to provideInstance to the proxy method. create is the same
 * as the constructor, and nothing is cached.
 */
package com.pelnenix.sdk.kermit.inject;

import androidx.core.app.TaskStackBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KermitModule_ProvideTaskStackBuilderProviderFactory
    implements Factory<TaskStackBuilder> {
  private final KermitModule module;

  public KermitModule_ProvideTaskStackBuilderProviderFactory(KermitModule module) {
    this.module = module;
  }

  @Override
  public TaskStackBuilder get() {
    return provideInstance(module);
  }

  public static TaskStackBuilder provideInstance(KermitModule module) {
    return proxyProvideTaskStackBuilderProvider(module);
  }

  public static KermitModule_ProvideTaskStackBuilderProviderFactory create(
      KermitModule module) {
    return new KermitModule_ProvideTaskStackBuilderProviderFactory(module);
  }

  public static TaskStackBuilder proxyProvideTaskStackBuilderProvider(KermitModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below, so callers never see null.
    return Preconditions.checkNotNull(
        instance.provideTaskStackBuilderProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
