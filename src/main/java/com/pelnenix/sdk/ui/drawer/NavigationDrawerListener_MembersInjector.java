/*
 * Assigns a SubscriptionManager to a NavigationDrawerListener's package-visible analytics field,
 * taking a fresh value from the provider on each injection.
 */
package com.pelnenix.sdk.ui.drawer;

import com.pelnenix.sdk.i.subscription.SubscriptionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerListener_MembersInjector implements MembersInjector {
  private Provider<SubscriptionManager> analyticsProvider;

  public NavigationDrawerListener_MembersInjector(Provider<SubscriptionManager> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Casts without checking, so passing any other object type throws ClassCastException.
    injectFields((NavigationDrawerListener) instance);
  }

  public void injectFields(NavigationDrawerListener instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static so callers holding a value can set the field without a provider.
   */
  public static void injectAnalytics(NavigationDrawerListener instance, SubscriptionManager analytics) {
    instance.analytics = analytics;
  }
}
