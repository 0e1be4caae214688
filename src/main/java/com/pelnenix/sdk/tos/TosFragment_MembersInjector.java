/*
 * Injects TosFragment's dependencies in the Dagger MembersInjector style. Each injection gets one
 * event bus and one TosRequestResolver from their providers. The event bus goes through
 * EventBusMembersInjector, and the resolver is written straight into the fragment's
 * package-private tosService field.
 */
package com.pelnenix.sdk.tos;

import com.pelnenix.sdk.foundations.EventBusMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TosFragment_MembersInjector implements MembersInjector<TosFragment> {
  private Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

  private Provider<TosRequestResolver> tosServiceProvider;

  public TosFragment_MembersInjector(Provider<org.greenrobot.eventbus.EventBus> eventBusProvider, Provider<TosRequestResolver> tosServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.tosServiceProvider = tosServiceProvider;
  }

  @Override
  public void injectMembers(TosFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(TosFragment instance) {
    // Both providers are queried on every injection, so each fragment receives whatever instances
    // the providers return at that moment.
    EventBusMembersInjector.setEventBus(instance, eventBusProvider.get());
    injectTosService(instance, tosServiceProvider.get());
  }

  public static void injectTosService(TosFragment instance,
      TosRequestResolver tosService) {
    // Works only because tosService is package-private and this class is in the same package as
    // TosFragment.
    instance.tosService = tosService;
  }
}
