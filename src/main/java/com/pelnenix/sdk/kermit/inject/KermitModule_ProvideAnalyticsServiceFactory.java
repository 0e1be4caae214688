/*
 * Turns KermitModule.provideAnalyticsService into a Factory<AnalyticsManager>. Each get goes
 * through get, then provideInstance, then the proxy, which calls the module and throws
 * NullPointerException if it returned null. The component wraps this factory in DoubleCheck, so
 * the module is asked once per injector.
 */
package com.pelnenix.sdk.kermit.inject;

import com.pelnenix.sdk.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KermitModule_ProvideAnalyticsServiceFactory
    implements Factory<AnalyticsManager> {
  private final KermitModule module;

  public KermitModule_ProvideAnalyticsServiceFactory(KermitModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsManager get() {
    return provideInstance(module);
  }

  public static AnalyticsManager provideInstance(KermitModule module) {
    return proxyProvideAnalyticsService(module);
  }

  public static KermitModule_ProvideAnalyticsServiceFactory create(KermitModule module) {
    return new KermitModule_ProvideAnalyticsServiceFactory(module);
  }

  public static AnalyticsManager proxyProvideAnalyticsService(KermitModule instance) {
    return Preconditions.
        checkNotNull(instance.provideAnalyticsService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
