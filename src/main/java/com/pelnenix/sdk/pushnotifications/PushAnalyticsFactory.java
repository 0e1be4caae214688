/*
 * Builds PushAnalytics for the dependency injector by taking an AnalyticsManager from the given
 * provider and passing it to the PushAnalytics constructor.
 */
package com.pelnenix.sdk.pushnotifications;

import com.pelnenix.sdk.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushAnalyticsFactory implements Factory<PushAnalytics> {
  private final Provider<AnalyticsManager> analyticsProvider;

  public PushAnalyticsFactory(Provider<AnalyticsManager> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PushAnalytics get() {
    return newInstance(analyticsProvider);
  }

  public static PushAnalyticsFactory of(Provider<AnalyticsManager> analyticsProvider) {
    return new PushAnalyticsFactory(analyticsProvider);
  }

  /**
   * Reads the provider on every call, so each get() returns a new PushAnalytics; this factory
   * keeps no instance of its own.
   */
  public static PushAnalytics newInstance(Provider<AnalyticsManager> analyticsProvider) {
    return new PushAnalytics(analyticsProvider.get());
  }
}
