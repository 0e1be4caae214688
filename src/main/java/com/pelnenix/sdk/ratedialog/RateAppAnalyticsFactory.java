/*
 * Dagger factory for RateAppAnalytics. It holds providers for the context, analytics manager and
 * params. Each get calls provideInstance, which pulls one value from each provider and builds a
 * new RateAppAnalytics. This factory itself creates a fresh instance on every call, despite the
 * Singleton annotation on the class.
 */
package com.pelnenix.sdk.ratedialog;

import android.content.Context;

import com.pelnenix.sdk.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateAppAnalyticsFactory implements Factory<RateAppAnalytics> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<RateAppParams> paramsProvider;

  public RateAppAnalyticsFactory(
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<RateAppParams> paramsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public RateAppAnalytics get() {
    return provideInstance(contextProvider, analyticsProvider, paramsProvider);
  }

  public static RateAppAnalyticsFactory create(
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<RateAppParams> paramsProvider) {
    return new RateAppAnalyticsFactory(contextProvider, analyticsProvider, paramsProvider);
  }

  public static RateAppAnalytics provideInstance(
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<RateAppParams> paramsProvider) {
    // Argument order matches the constructor: context, analytics manager, params.
    return new RateAppAnalytics(
        contextProvider.get(), analyticsProvider.get(), paramsProvider.get());
  }
}
