/*
 * Fills the two injected fields of NotificationTapHandler, pulling a PushServerConfigs and a
 * PushAnalytics from their providers on each injectMembers call.
 */
package com.pelnenix.sdk.pushnotifications.notifications;

import com.pelnenix.sdk.pushnotifications.PushAnalytics;
import com.pelnenix.sdk.pushnotifications.config.PushServerConfigs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TapHandlerMembersInjector implements MembersInjector<NotificationTapHandler> {
  private Provider<PushServerConfigs> serverConfigsProvider;
  private Provider<PushAnalytics> analyticsProvider;

  public TapHandlerMembersInjector(Provider<PushServerConfigs> serverConfigsProvider, Provider<PushAnalytics> analyticsProvider) {
    this.serverConfigsProvider = serverConfigsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(NotificationTapHandler instance) {
    injectServerConfigs(instance, serverConfigsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The static setters let a caller inject one field with an object it already holds, without
   * going through a provider.
   */
  public static void injectServerConfigs(NotificationTapHandler instance, PushServerConfigs serverConfigs) {
    instance.serverConfigs = serverConfigs;
  }

  public static void injectAnalytics(NotificationTapHandler instance, PushAnalytics analytics) {
    instance.analytics = analytics;
  }
}
