/*
 * Dagger members injector for EditImageActivity that keeps one Provider per dependency. Each
 * injectMembers call asks every provider for a value and passes it to the matching static setter
 * in PelnenixActivityMembersInjector. create is a static factory equivalent to the constructor. No
 * provider is queried until injectMembers runs, so building the injector creates none of the
 * dependencies.
 */
package com.pelnenix.sdk.utils.image;

import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.foundations.AppLifeCycle;
import com.pelnenix.sdk.foundations.PelnenixActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the six PelnenixActivity fields through static setters. EditImageActivity declares no injected
 * fields of its own.
 */
public final class EditImageActivity_MembersInjector implements MembersInjector<EditImageActivity> {
  /**
   * Field names do not always match their types: for example, foundationConfigurationProvider
   * supplies ClientInfo and appBuildConfigProvider supplies AppSettings. Match each provider to
   * its setter by type and order, not by name.
   */
  private final Provider<AppLifeCycle> appLifeCycleProvider;

  private final Provider<AdobeTracker> pageTrackAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ClientInfo> foundationConfigurationProvider;

  private final Provider<AppSettings> appBuildConfigProvider;

  public EditImageActivity_MembersInjector(Provider<AppLifeCycle> appLifeCycleProvider, Provider<AdobeTracker> pageTrackAnalyticsProvider, Provider<EventBus> eventBusProvider, Provider<UserService> userServiceProvider, Provider<ClientInfo> foundationConfigurationProvider, Provider<AppSettings> appBuildConfigProvider) {  
    // Only stores the providers; none of them is called here.
    this.appLifeCycleProvider = appLifeCycleProvider;  
    this.pageTrackAnalyticsProvider = pageTrackAnalyticsProvider;  
    this.eventBusProvider = eventBusProvider;  
    this.userServiceProvider = userServiceProvider;  
    this.foundationConfigurationProvider = foundationConfigurationProvider;  
    this.appBuildConfigProvider = appBuildConfigProvider;  
  }

  public static MembersInjector<EditImageActivity> create(Provider<AppLifeCycle> appLifeCycleProvider, Provider<AdobeTracker> pageTrackAnalyticsProvider, Provider<EventBus> eventBusProvider, Provider<UserService> userServiceProvider, Provider<ClientInfo> foundationConfigurationProvider, Provider<AppSettings> appBuildConfigProvider) {  
    return new EditImageActivity_MembersInjector(appLifeCycleProvider, pageTrackAnalyticsProvider, eventBusProvider, userServiceProvider, foundationConfigurationProvider, appBuildConfigProvider);
  }

  @Override
  public void injectMembers(EditImageActivity instance) {  
    // get() is called once per provider on every injection, so whether the activity shares
    // instances with other objects depends on each provider's scope. A provider that throws leaves
    // the fields after it unset.
    PelnenixActivityMembersInjector.setAppLifeCycle(instance, appLifeCycleProvider.get());
    PelnenixActivityMembersInjector.setPageTrackAnalytics(instance, pageTrackAnalyticsProvider.get());
    PelnenixActivityMembersInjector.setEventBus(instance, eventBusProvider.get());
    PelnenixActivityMembersInjector.setUserService(instance, userServiceProvider.get());
    PelnenixActivityMembersInjector.setFoundationConfiguration(instance, foundationConfigurationProvider.get());
    PelnenixActivityMembersInjector.setAppBuildConfig(instance, appBuildConfigProvider.get());
  }
}
