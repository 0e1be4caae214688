/*
 * Fills the two injected fields of CheckoutPagePresenter: injectMembers takes one value from each
 * provider and hands it to a static setter that writes the field directly, so those fields must
 * stay visible to this package.
 */
package com.pelnenix.mobileapi;

import com.pelnenix.sdk.kermit.KermitAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CheckoutPagePresenterInjector implements MembersInjector<CheckoutPagePresenter> {
  private Provider<KermitAnalytics> analyticsProvider;
  private Provider<EventBus> eventBusProvider;

  public CheckoutPagePresenterInjector(Provider<KermitAnalytics> analyticsProvider, Provider<EventBus> eventBusProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(CheckoutPagePresenter instance) {
    // Each injection asks the provider anew, so whether presenters share one analytics object
    // depends on the provider.
    injectAnalytics(instance, analyticsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectAnalytics(CheckoutPagePresenter instance, KermitAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectEventBus(CheckoutPagePresenter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
