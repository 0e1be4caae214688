/*
 * Constructs AnalyticsManager from eight providers, one per constructor argument: context, client
 * info, application, page info builder, event bus, user service, event queue and session manager.
 * create only stores the providers. get and provide delegate to the static provideInstance, which
 * asks each provider once and calls the injected constructor. Nothing is cached, so every get()
 * builds a new manager. Each build repeats the manager's full startup: SDK setup, EventBus
 * registration, lifecycle callback registration and the $app_open event.
 */
package com.pelnenix.sdk.analytics;

import android.app.Application;
import android.content.Context;

import com.pelnenix.sdk.analytics.page.PageInfoBuilder;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.utils.AppSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ClientInfo> configProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Supplies the PageInfoBuilder that the manager uses to build Adobe page names and hold the user
   * id.
   */
  private final Provider<PageInfoBuilder> analyticsSinkProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AnalyticsEventQueue> eventQueueProvider;

  private final Provider<AppSessionManager> sessionManagerProvider;

  /**
   * Providers are only stored here; no dependency is resolved until get, provide or
   * provideInstance runs.
   */
  public AnalyticsManagerFactory(Provider<Context> contextProvider, Provider<ClientInfo> configProvider, Provider<Application> applicationProvider, Provider<PageInfoBuilder> analyticsSinkProvider, Provider<EventBus> eventBusProvider, Provider<UserService> userServiceProvider, Provider<AnalyticsEventQueue> eventQueueProvider, Provider<AppSessionManager> sessionManagerProvider) {  
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.applicationProvider = applicationProvider;
    this.analyticsSinkProvider = analyticsSinkProvider;
    this.eventBusProvider = eventBusProvider;
    this.userServiceProvider = userServiceProvider;
    this.eventQueueProvider = eventQueueProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AnalyticsManager get() {  
    return provide();
  }

  public AnalyticsManager provide() {
    return provideInstance(contextProvider, configProvider, applicationProvider, analyticsSinkProvider, eventBusProvider, userServiceProvider, eventQueueProvider, sessionManagerProvider);
  }

  public static AnalyticsManager provideInstance(Provider<Context> contextProvider, Provider<ClientInfo> configProvider, Provider<Application> applicationProvider, Provider<PageInfoBuilder> analyticsSinkProvider, Provider<EventBus> eventBusProvider, Provider<UserService> userServiceProvider, Provider<AnalyticsEventQueue> eventQueueProvider, Provider<AppSessionManager> sessionManagerProvider) {
    // All eight argument types differ, so listing them in the wrong order fails to compile instead
    // of silently swapping dependencies.
    return new AnalyticsManager(contextProvider.get(), configProvider.get(), applicationProvider.get(), analyticsSinkProvider.get(), eventBusProvider.get(), userServiceProvider.get(), eventQueueProvider.get(), sessionManagerProvider.get());
  }

  public static AnalyticsManagerFactory create(Provider<Context> contextProvider, Provider<ClientInfo> configProvider, Provider<Application> applicationProvider, Provider<PageInfoBuilder> analyticsSinkProvider, Provider<EventBus> eventBusProvider, Provider<UserService> userServiceProvider, Provider<AnalyticsEventQueue> eventQueueProvider, Provider<AppSessionManager> sessionManagerProvider) {  
    return new AnalyticsManagerFactory(contextProvider, configProvider, applicationProvider, analyticsSinkProvider, eventBusProvider, userServiceProvider, eventQueueProvider, sessionManagerProvider);
  }
}
