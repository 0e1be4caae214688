/*
 * Injects NavPageCheckout: injectMembers pulls a KermitAnalytics and an EventBus from its
 * providers and writes them through the static setters, which other code may also call directly
 * with ready values.
 */
package com.pelnenix.mobileapi.navpages;

import com.pelnenix.sdk.kermit.KermitAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NavPageCheckoutInjector implements MembersInjector<NavPageCheckout> {
  private Provider<KermitAnalytics> analyticsProvider;
  private Provider<EventBus> eventBusProvider;

  public NavPageCheckoutInjector(Provider<KermitAnalytics> analyticsProvider, Provider<EventBus> eventBusProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(NavPageCheckout instance) {
    // Analytics is set before the event bus, and neither setter checks for null, so a provider
    // returning null leaves a null field.
    injectAnalytics(instance, analyticsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectAnalytics(NavPageCheckout instance, KermitAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectEventBus(NavPageCheckout instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
