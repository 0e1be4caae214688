/*
 * Dagger members injector for PelnenixActivity. It captures six providers at construction, and
 * each injectFields call pulls one value from every provider and assigns it through the matching
 * static setter. The static setters can also be called alone to set a single field without an
 * injector instance.
 */
package com.pelnenix.sdk.foundations;

import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes six dependencies straight into PelnenixActivity fields, so those fields must stay visible to
 * this package.
 */
public final class PelnenixActivityMembersInjector implements MembersInjector<PelnenixActivity> {
    /**
     * Provider names differ from their types: pageTrackAnalytics is an AdobeTracker,
     * foundationConfiguration a ClientInfo, appBuildConfig an AppSettings.
     */
    private Provider<AppLifeCycle> lifeCycleProvider;
    private Provider<AdobeTracker> pageTrackAnalyticsProvider;
    private Provider<AppSettings> appBuildConfigProvider;
    private Provider<ClientInfo> foundationConfigurationProvider;
    private Provider<EventBus> eventBusProvider;
    private Provider<UserService> userServiceProvider;

    /**
     * Constructor argument order differs from injection order, so match arguments by type when
     * wiring this by hand.
     */
    public PelnenixActivityMembersInjector(Provider<AppLifeCycle> lifeCycleProvider, Provider<AdobeTracker> pageTrackAnalyticsProvider, Provider<AppSettings> appBuildConfigProvider, Provider<ClientInfo> foundationConfigurationProvider, Provider<EventBus> eventBusProvider, Provider<UserService> userServiceProvider) {
        this.lifeCycleProvider = lifeCycleProvider;
        this.pageTrackAnalyticsProvider = pageTrackAnalyticsProvider;
        this.appBuildConfigProvider = appBuildConfigProvider;
        this.foundationConfigurationProvider = foundationConfigurationProvider;
        this.eventBusProvider = eventBusProvider;
        this.userServiceProvider = userServiceProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(PelnenixActivity pelnenixActivity) {
        // The interface entry point; all work happens in injectFields.
        injectFields(pelnenixActivity);
    }

    /**
     * Each provider's get is called once per injection, in this order: lifecycle, tracker, event
     * bus, user service, client info, settings. Whether those values are shared or new depends on
     * each provider.
     */
    public void injectFields(PelnenixActivity instance) {
        setAppLifeCycle(instance, this.lifeCycleProvider.get());
        setPageTrackAnalytics(instance, this.pageTrackAnalyticsProvider.get());
        setEventBus(instance, this.eventBusProvider.get());
        setUserService(instance, this.userServiceProvider.get());
        setFoundationConfiguration(instance, this.foundationConfigurationProvider.get());
        setAppBuildConfig(instance, this.appBuildConfigProvider.get());
    }

    public static void setAppLifeCycle(PelnenixActivity instance, AppLifeCycle appLifeCycle) {
        instance.appLifeCycle = appLifeCycle;
    }

    public static void setPageTrackAnalytics(PelnenixActivity instance, AdobeTracker pageTrackAnalytics) {
        instance.pageTrackAnalytics = pageTrackAnalytics;
    }

    public static void setEventBus(PelnenixActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void setUserService(PelnenixActivity instance, UserService userService) {
        instance.userService = userService;
    }

    public static void setFoundationConfiguration(PelnenixActivity instance, ClientInfo foundationConfiguration) {
        instance.foundationConfiguration = foundationConfiguration;
    }

    public static void setAppBuildConfig(PelnenixActivity instance, AppSettings appBuildConfig) {
        instance.appBuildConfig = appBuildConfig;
    }
}
