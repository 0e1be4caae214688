/*
 * Injects an AboutActivity. Each injection calls get() on all seven providers, hands six of the
 * values to the base-class setters in PelnenixActivityMembersInjector, and writes the
 * SupportHelper last. The providers are stored once by the constructor and read again on every
 * injection, so this class keeps no dependency instances of its own.
 */
package com.pelnenix.prep.features.more.about;

import com.pelnenix.prep.features.more.support.SupportHelper;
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
 * Fills the base-class members through PelnenixActivityMembersInjector, then sets the activity's own
 * SupportHelper field.
 */
public final class AboutActivityMembersInjector implements MembersInjector<AboutActivity> {

    /**
     * Provider for the only dependency that is set on AboutActivity itself rather than on its base
     * class.
     */
    private Provider<SupportHelper> supportHelper;

    @Override
    public void injectMembers(AboutActivity instance) {
        // Delegates so that the MembersInjector entry point and direct callers run the same
        // sequence.
        injectAboutActivity(instance);
    }

    /**
     * A fresh get() is made per call, so whether activities share an instance depends on each
     * provider, not on this method.
     */
    public void injectAboutActivity(AboutActivity instance) {
        PelnenixActivityMembersInjector.setAppLifeCycle(instance, appLifeCycle.get());
        PelnenixActivityMembersInjector.setPageTrackAnalytics(instance, analytics.get());
        PelnenixActivityMembersInjector.setEventBus(instance, eventBus.get());
        PelnenixActivityMembersInjector.setUserService(instance, userService.get());
        // The ClientInfo from sessionStore goes to the foundation-configuration setter, and the
        // AppSettings from remoteConfig goes to the build-config setter; the field names do not
        // match the setters they feed.
        PelnenixActivityMembersInjector.setFoundationConfiguration(instance, sessionStore.get());
        PelnenixActivityMembersInjector.setAppBuildConfig(instance, remoteConfig.get());
        injectSupportHelper(instance, supportHelper.get());
    }

    private Provider<EventBus> eventBus;

    private Provider<AdobeTracker> analytics;

    private Provider<UserService> userService;

    private Provider<AppLifeCycle> appLifeCycle;

    private Provider<ClientInfo> sessionStore;

    private Provider<AppSettings> remoteConfig;

    /**
     * Only stores the providers; nothing is resolved until injectAboutActivity runs.
     */
    public AboutActivityMembersInjector(Provider<SupportHelper> supportHelper, Provider<EventBus> eventBus, Provider<AdobeTracker> analytics, Provider<UserService> userService, Provider<AppLifeCycle> appLifeCycle, Provider<ClientInfo> sessionStore, Provider<AppSettings> remoteConfig) {
        this.supportHelper = supportHelper;
        this.eventBus = eventBus;
        this.analytics = analytics;
        this.userService = userService;
        this.appLifeCycle = appLifeCycle;
        this.sessionStore = sessionStore;
        this.remoteConfig = remoteConfig;
    }

    /**
     * The SupportHelper lands in the activity's moreTabNavigationIntents field despite the field's
     * name.
     */
    public static void injectSupportHelper(AboutActivity instance, SupportHelper supportHelper) {
        instance.moreTabNavigationIntents = supportHelper;
    }
}
