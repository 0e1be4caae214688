/*
 * Dagger factory that returns the module's RateAppParams through get, provideInstance and
 * proxyProvideParams. Because checkNotNull rejects null, a module built with null params fails
 * here with the given message.
 */
package com.pelnenix.sdk.ratedialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RateAppParamsProvider implements Factory<RateAppParams> {
  private final RateAppModule module;

  public RateAppParamsProvider(RateAppModule module) {
    this.module = module;
  }

  @Override
  public RateAppParams get() {
    return provideInstance(module);
  }

  public static RateAppParamsProvider create(RateAppModule module) {
    return new RateAppParamsProvider(module);
  }

  public static RateAppParams provideInstance(RateAppModule module) {
    return proxyProvideParams(module);
  }

  public static RateAppParams proxyProvideParams(RateAppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideParams(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
