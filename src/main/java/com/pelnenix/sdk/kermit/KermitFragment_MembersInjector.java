/*
 * Copies dependencies from four providers into a KermitFragment: first the event bus through a
 * base-class helper, then the analytics and config instances. For the task stack builder, the
 * provider itself is stored, so the fragment obtains a builder only when it calls get.
 */
package com.pelnenix.sdk.kermit;

import androidx.core.app.TaskStackBuilder;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.foundations.EventBusMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class KermitFragment_MembersInjector implements MembersInjector {
  private Provider<KermitAnalytics> redirectHandlerProvider;
  private Provider<ClientInfo> configProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<TaskStackBuilder> taskStackBuilderProvider;

  public KermitFragment_MembersInjector(Provider<KermitAnalytics> redirectHandlerProvider, Provider<ClientInfo> configProvider, Provider<EventBus> eventBusProvider, Provider<TaskStackBuilder> taskStackBuilderProvider) {
    this.redirectHandlerProvider = redirectHandlerProvider;
    this.configProvider = configProvider;
    this.eventBusProvider = eventBusProvider;
    this.taskStackBuilderProvider = taskStackBuilderProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for any instance that is not a KermitFragment.
    injectFields((KermitFragment) instance);
  }

  public void injectFields(KermitFragment instance) {
    EventBusMembersInjector.setEventBus(instance, eventBusProvider.get());
    injectRedirectHandler(instance, redirectHandlerProvider.get());
    injectConfig(instance, configProvider.get());
    // Passes the provider rather than a value, matching the fragment's Provider field.
    injectTaskStackBuilder(instance, taskStackBuilderProvider);
  }

  public static void injectRedirectHandler(KermitFragment instance, KermitAnalytics redirectHandler) {
    instance.redirectHandler = redirectHandler;
  }

  public static void injectConfig(KermitFragment instance, ClientInfo config) {
    instance.appConfig = config;
  }

  public static void injectTaskStackBuilder(KermitFragment instance,
      Provider<TaskStackBuilder> taskStackBuilder) {
    instance.taskStackBuilder = taskStackBuilder;
  }
}
