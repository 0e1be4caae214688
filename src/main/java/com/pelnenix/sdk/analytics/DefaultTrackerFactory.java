/*
 * Builds a new DefaultTracker around whatever AnalyticsManager the provider returns, each time
 * get, provide or provideInstance runs. create only stores the provider.
 */
package com.pelnenix.sdk.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultTrackerFactory implements Factory<DefaultTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public DefaultTrackerFactory(Provider<AnalyticsManager> analyticsManagerProvider) {  
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public DefaultTracker get() {  
    return provide();
  }

  public DefaultTracker provide() {
    return provideInstance(analyticsManagerProvider);
  }

  public static DefaultTracker provideInstance(Provider<AnalyticsManager> analyticsManagerProvider) {
    // No instance is cached, so separate calls give separate trackers.
    return new DefaultTracker(analyticsManagerProvider.get());
  }

  public static DefaultTrackerFactory create(Provider<AnalyticsManager> analyticsManagerProvider) {  
    return new DefaultTrackerFactory(analyticsManagerProvider);
  }
}
