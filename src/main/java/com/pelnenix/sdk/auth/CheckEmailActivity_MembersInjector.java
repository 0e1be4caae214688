/*
 * Field injector for CheckEmailActivity. injectMembers casts the object and fills the shared
 * base-activity members through PelnenixActivityMembersInjector, with one Provider.get per member.
 * It then sets the activity's Foundation, its only member of its own.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.foundations.PelnenixActivityMembersInjector;
import com.pelnenix.sdk.foundations.AppLifeCycle;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

public final class CheckEmailActivity_MembersInjector implements MembersInjector {
  private Provider<AppLifeCycle> appLifeCycle;

  private Provider<AdobeTracker> analyticsTracker;

  private Provider<EventBus> eventBus;

  private Provider<UserService> userService;

  /**
   * Despite their names, dataStore supplies the ClientInfo for setFoundationConfiguration and
   * networkClient supplies the AppSettings for setAppBuildConfig.
   */
  private Provider<ClientInfo> dataStore;

  private Provider<AppSettings> networkClient;

  private Provider<Foundation> foundation;

  public CheckEmailActivity_MembersInjector(Provider<AppLifeCycle> appLifeCycle, Provider<AdobeTracker> analyticsTracker, Provider<EventBus> eventBus, Provider<UserService> userService, Provider<ClientInfo> dataStore, Provider<AppSettings> networkClient, Provider<Foundation> foundation) {
    this.appLifeCycle = appLifeCycle;
    this.analyticsTracker = analyticsTracker;
    this.eventBus = eventBus;
    this.userService = userService;
    this.dataStore = dataStore;
    this.networkClient = networkClient;
    this.foundation = foundation;
  }

  @Override
  public void injectMembers(Object instance){
    // Unchecked cast; passing anything other than a CheckEmailActivity throws ClassCastException.
    this.injectCheckEmailActivity((CheckEmailActivity) instance);
  }

  public void injectCheckEmailActivity (CheckEmailActivity instance) {
    // Base-class members are written before the activity's own field. Every provider is queried
    // afresh on each injection.
    PelnenixActivityMembersInjector.setAppLifeCycle(instance, this.appLifeCycle.get());
    PelnenixActivityMembersInjector.setPageTrackAnalytics(instance, this.analyticsTracker.get());
    PelnenixActivityMembersInjector.setEventBus(instance, this.eventBus.get());
    PelnenixActivityMembersInjector.setUserService(instance, this.userService.get());
    PelnenixActivityMembersInjector.setFoundationConfiguration(instance, this.dataStore.get());
    PelnenixActivityMembersInjector.setAppBuildConfig(instance, this.networkClient.get());
    CheckEmailActivity_MembersInjector.setFoundation(instance, this.foundation.get());
  }

  /**
   * Writes the field directly, so CheckEmailActivity.foundation must stay visible from this
   * package.
   */
  public static void setFoundation(CheckEmailActivity instance, Foundation foundation) {
    instance.foundation = foundation;
  }
}
