/*
 * Injects dependencies into a ForgotPasswordActivity, taking one value from each of eight
 * providers at injection time. injectMembers accepts any object and casts it, so passing an object
 * of another type throws ClassCastException. The shared fields are set through static setters of
 * PelnenixActivityMembersInjector. The two activity-specific fields are assigned directly, which
 * requires those fields to be visible within this package.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.analytics.AuthAnalytics;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.foundations.AppLifeCycle;
import com.pelnenix.sdk.foundations.PelnenixActivityMembersInjector;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

/**
 * Fills a ForgotPasswordActivity in two stages. First come the six fields shared with other
 * activities, through PelnenixActivityMembersInjector. Then come this activity's own two fields.
 */
public final class ForgotPasswordActivity_MembersInjector implements MembersInjector {
  private Provider<AppLifeCycle> appLifeCycle;

  private Provider<AdobeTracker> analytics;

  private Provider<EventBus> eventBus;

  private Provider<UserService> userService;

  /**
   * Despite its name, this provider supplies a ClientInfo, and injectFields hands that to
   * setFoundationConfiguration.
   */
  private Provider<ClientInfo> sharedPreferences;

  /**
   * Supplies the AppSettings value that injectFields passes to setAppBuildConfig.
   */
  private Provider<AppSettings> configData;

  private Provider<AuthServices> authServices;

  private Provider<AuthAnalytics> analyticsTracker;

  public ForgotPasswordActivity_MembersInjector(Provider<AppLifeCycle> appLifeCycle, Provider<AdobeTracker> analytics, Provider<EventBus> eventBus, Provider<UserService> userService, Provider<ClientInfo> sharedPreferences, Provider<AppSettings> configData, Provider<AuthServices> authServices, Provider<AuthAnalytics> analyticsTracker) {
    this.appLifeCycle = appLifeCycle;
    this.analytics = analytics;
    this.eventBus = eventBus;
    this.userService = userService;
    this.sharedPreferences = sharedPreferences;
    this.configData = configData;
    this.authServices = authServices;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((ForgotPasswordActivity) instance);
  }

  /**
   * Every call asks each provider again, so two activities injected one after the other get
   * whatever the providers return on each call.
   */
  public void injectFields(ForgotPasswordActivity instance) {
    PelnenixActivityMembersInjector.setAppLifeCycle(instance, appLifeCycle.get());
    PelnenixActivityMembersInjector.setPageTrackAnalytics(instance, analytics.get());
    PelnenixActivityMembersInjector.setEventBus(instance, eventBus.get());
    PelnenixActivityMembersInjector.setUserService(instance, userService.get());
    PelnenixActivityMembersInjector.setFoundationConfiguration(instance, sharedPreferences.get());
    PelnenixActivityMembersInjector.setAppBuildConfig(instance, configData.get());
    setAuthServices(instance, authServices.get());
    setAnalyticsTracker(instance, analyticsTracker.get());
  }

  public static void setAuthServices(ForgotPasswordActivity instance, AuthServices authServices) {
    // A direct field write: if the authServices field on ForgotPasswordActivity is renamed or made
    // private, this line stops compiling.
    instance.authServices = authServices;
  }

  public static void setAnalyticsTracker(ForgotPasswordActivity instance, AuthAnalytics analyticsTracker) {
    // The AuthAnalytics value goes into the activity field named analytics, not a field named
    // after the setter.
    instance.analytics = analyticsTracker;
  }
}
