/*
 * Copies an AnalyticsManager from its provider into a PelnenixSdk instance. injectMembers fetches
 * a value from the provider on each call, while the static overload assigns a manager that is
 * passed in.
 */
package com.pelnenix.sdk.di;

import com.pelnenix.sdk.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills only the instance field analyticsService. The static PelnenixSdk.getAnalyticsService reads
 * the injector instead.
 */
public final class PelnenixSdk_MembersInjector implements MembersInjector<PelnenixSdk> {
  private Provider<AnalyticsManager> analyticsServiceProvider;

  public PelnenixSdk_MembersInjector(Provider<AnalyticsManager> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public void injectMembers(PelnenixSdk instance) {
    injectAnalyticsService(instance);
  }

  public void injectAnalyticsService(PelnenixSdk instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(
      PelnenixSdk instance, AnalyticsManager analyticsService) {
    // Writes the package-visible field directly, so this class must stay in PelnenixSdk's package.
    instance.analyticsService = analyticsService;
  }
}
