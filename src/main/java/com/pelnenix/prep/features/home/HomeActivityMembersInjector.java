/*
 * Fills the injected fields of HomeActivity from eight providers given at construction.
 * injectMembers hands the activity to injectHomeActivity. That method first sets the fields
 * declared by the PelnenixActivity base through that base's static setters, then the activity's
 * own application lifecycle and view model factory. The two static setters here write those fields
 * directly, so other injection code can reuse them without an instance of this class.
 */
package com.pelnenix.prep.features.home;

import com.pelnenix.prep.common.util.ApplicationLifeCycle;
import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.foundations.AppLifeCycle;
import com.pelnenix.sdk.foundations.PelnenixActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
   private Provider<AppLifeCycle> appLifeCycleProvider;
   private Provider<UserService> userServiceProvider;
   private Provider<EventBus> eventBusProvider;
   private Provider<ClientInfo> configProvider;
   private Provider<AdobeTracker> analyticsServiceProvider;
   private Provider<AppSettings> schedulerProvider;
   private Provider<ApplicationLifeCycle> applicationLifeCycleProvider;
   private Provider<HomeViewModelFactory> homeViewModelFactoryProvider;

   /**
    * Providers are only stored here; nothing is fetched until an activity is injected, and each
    * injection asks each provider once.
    */
   public HomeActivityMembersInjector(Provider<AppLifeCycle> appLifeCycleProvider, Provider<UserService> userServiceProvider, Provider<EventBus> eventBusProvider, Provider<ClientInfo> configProvider, Provider<AdobeTracker> analyticsServiceProvider, Provider<AppSettings> schedulerProvider, Provider<ApplicationLifeCycle> applicationLifeCycleProvider, Provider<HomeViewModelFactory> homeViewModelFactoryProvider) {
      this.appLifeCycleProvider = appLifeCycleProvider;
      this.userServiceProvider = userServiceProvider;
      this.eventBusProvider = eventBusProvider;
      this.configProvider = configProvider;
      this.analyticsServiceProvider = analyticsServiceProvider;
      this.schedulerProvider = schedulerProvider;
      this.applicationLifeCycleProvider = applicationLifeCycleProvider;
      this.homeViewModelFactoryProvider = homeViewModelFactoryProvider;
   }

   @Override
   public void injectMembers(HomeActivity instance) {
      this.injectHomeActivity(instance);
   }

   /**
    * Static so it needs no injector instance; the value is assigned with no null check.
    */
   public static void setApplicationLifeCycle(HomeActivity instance, ApplicationLifeCycle applicationLifeCycle) {
      instance.applicationLifeCycle = applicationLifeCycle;
   }

   public static void setViewModelFactory(HomeActivity instance, HomeViewModelFactory viewModelFactory) {
      instance.homeActivityViewModelFactory = viewModelFactory;
   }

   /**
    * Must finish before HomeActivity calls super.onCreate, because restored fragments read the
    * viewModel getter, which needs the factory set last here.
    */
   public void injectHomeActivity(HomeActivity instance) {
      PelnenixActivityMembersInjector.setAppLifeCycle(instance, (AppLifeCycle)this.appLifeCycleProvider.get());
      PelnenixActivityMembersInjector.setPageTrackAnalytics(instance, (AdobeTracker)this.analyticsServiceProvider.get());
      PelnenixActivityMembersInjector.setEventBus(instance, (EventBus)this.eventBusProvider.get());
      PelnenixActivityMembersInjector.setUserService(instance, (UserService)this.userServiceProvider.get());
      PelnenixActivityMembersInjector.setFoundationConfiguration(instance, (ClientInfo)this.configProvider.get());
      PelnenixActivityMembersInjector.setAppBuildConfig(instance, (AppSettings)this.schedulerProvider.get());
      setApplicationLifeCycle(instance, (ApplicationLifeCycle)this.applicationLifeCycleProvider.get());
      setViewModelFactory(instance, (HomeViewModelFactory)this.homeViewModelFactoryProvider.get());
   }
}
