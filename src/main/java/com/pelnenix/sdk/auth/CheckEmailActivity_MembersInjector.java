package com.pelnenix.sdk.auth;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.foundations.ActivityMembersInjector;
import com.pelnenix.sdk.foundations.AppLifeCycle;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

public final class CheckEmailActivity_MembersInjector implements MembersInjector {
  private Provider<AppLifeCycle> appLifeCycle;

  private Provider<AdobeTracker> analyticsTracker;

  private Provider<EventBus> eventBus;

  private Provider<UserService> userService;

  private Provider<ClientInfo> dataStore;

  private Provider<AppSettings> networkClient;

  private Provider<Foundation> foundation;

  @Override
  public void injectMembers(Object instance){
    this.injectCheckEmailActivity((CheckEmailActivity) instance);
  }

  public void injectCheckEmailActivity (CheckEmailActivity instance) {
    ActivityMembersInjector.setAppLifeCycle(instance, this.appLifeCycle.get());
    ActivityMembersInjector.setPageTrackAnalytics(instance, this.analyticsTracker.get());
    ActivityMembersInjector.setEventBus(instance, this.eventBus.get());
    ActivityMembersInjector.setUserService(instance, this.userService.get());
    ActivityMembersInjector.setFoundationConfiguration(instance, this.dataStore.get());
    ActivityMembersInjector.setAppBuildConfig(instance, this.networkClient.get());
    CheckEmailActivity_MembersInjector.setFoundation(instance, this.foundation.get());
  }

  public static void setFoundation(CheckEmailActivity instance, Foundation foundation) {
    instance.foundation = foundation;
  }
}
