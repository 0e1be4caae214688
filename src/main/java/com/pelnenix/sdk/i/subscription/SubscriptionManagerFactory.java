/*
 * A dependency-injection factory that builds a new SubscriptionManager on each get. It pulls one
 * instance from each of the five providers, in the order the manager's constructor takes them.
 * create only stores the providers. newInstance performs the same construction without a factory
 * object.
 */
package com.pelnenix.sdk.i.subscription;

import com.pelnenix.sdk.access.OffersAccessChecker;
import com.pelnenix.sdk.analytics.AdobeAnalytics;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.foundations.AppLifeCycle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SubscriptionManagerFactory implements Factory<SubscriptionManager> {
  private final Provider<UserService> userServiceProvider;
  private final Provider<OffersAccessChecker> subscriptionStateProvider;
  private final Provider<AdobeAnalytics> analyticsProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<AppLifeCycle> lifeCycleProvider;

  public SubscriptionManagerFactory(Provider<UserService> userServiceProvider, Provider<OffersAccessChecker> subscriptionStateProvider, Provider<AdobeAnalytics> analyticsProvider, Provider<EventBus> eventBusProvider, Provider<AppLifeCycle> lifeCycleProvider)
  {
    this.userServiceProvider = userServiceProvider;
    this.subscriptionStateProvider = subscriptionStateProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.lifeCycleProvider = lifeCycleProvider;
  }

  @Override
  public SubscriptionManager get()
  {
    return createInstance();
  }

  public SubscriptionManager createInstance()
  {
    return newInstance(userServiceProvider, subscriptionStateProvider, analyticsProvider, eventBusProvider, lifeCycleProvider);
  }

  public static SubscriptionManager newInstance(Provider<UserService> userServiceProvider, Provider<OffersAccessChecker> subscriptionStateProvider, Provider<AdobeAnalytics> analyticsProvider, Provider<EventBus> eventBusProvider, Provider<AppLifeCycle> lifeCycleProvider)
  {
    // The providers are read only here, at build time, in the order user service, offers checker,
    // analytics, event bus, lifecycle, which must match the constructor's parameters.
    return new SubscriptionManager(userServiceProvider.get(), subscriptionStateProvider.get(), analyticsProvider.get(), eventBusProvider.get(), lifeCycleProvider.get());
  }

  /**
   * No provider is called until get or newInstance runs.
   */
  public static SubscriptionManagerFactory create(Provider<UserService> userServiceProvider, Provider<OffersAccessChecker> subscriptionStateProvider, Provider<AdobeAnalytics> analyticsProvider, Provider<EventBus> eventBusProvider, Provider<AppLifeCycle> lifeCycleProvider)
  {
    return new SubscriptionManagerFactory(userServiceProvider, subscriptionStateProvider, analyticsProvider, eventBusProvider, lifeCycleProvider);
  }
}
