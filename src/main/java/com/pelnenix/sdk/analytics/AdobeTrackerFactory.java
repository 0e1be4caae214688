/*
 * Builds a new AdobeTracker from the AnalyticsManager that the provider returns at that moment.
 * create only stores the provider, and get and provide both end in the static provideInstance.
 */
package com.pelnenix.sdk.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdobeTrackerFactory implements Factory<AdobeTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AdobeTrackerFactory(Provider<AnalyticsManager> analyticsManagerProvider) {  
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AdobeTracker get() {  
    return provide();
  }

  public AdobeTracker provide() {
    return provideInstance(analyticsManagerProvider);
  }

  public static AdobeTracker provideInstance(Provider<AnalyticsManager> analyticsManagerProvider) {
    // Nothing is cached here, so repeated calls return distinct trackers.
    return new AdobeTracker(analyticsManagerProvider.get());
  }

  public static AdobeTrackerFactory create(Provider<AnalyticsManager> analyticsManagerProvider) {  
    return new AdobeTrackerFactory(analyticsManagerProvider);
  }
}
