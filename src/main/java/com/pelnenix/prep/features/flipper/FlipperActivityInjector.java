package com.pelnenix.prep.features.flipper;

import com.pelnenix.sdk.analytics.PageTrackAnalytics;
import com.pelnenix.sdk.appconfig.AppBuildConfig;
import com.pelnenix.sdk.appconfig.FoundationConfiguration;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.foundations.AppLifeCycle;
import com.pelnenix.sdk.foundations.PelnenixActivityMembersInjector;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

/**
 * Fills the base activity's fields, then the flipper's own view model factory; every provider is
 * asked once per injection.
 */
public final class FlipperActivityInjector implements MembersInjector<FlipperActivity> {
    private Provider<AppLifeCycle> appLifeCycleProvider;
    private Provider<PageTrackAnalytics> analyticsProvider;
    private Provider<EventBus> eventBusProvider;
    private Provider<FoundationConfiguration> sdkServiceProvider;
    private Provider<AppBuildConfig> sdkHelperProvider;
    private Provider<UserService> userServiceProvider;
    private Provider<FlipperViewModelFactory> viewModelFactoryProvider;

    @Override
    public void injectMembers(FlipperActivity flipperActivity) {
        injectFlipperActivity(flipperActivity);
    }

    public void injectFlipperActivity(FlipperActivity flipperActivity) {
        // Base-class fields go through PelnenixActivityMembersInjector first. Note the pairing by
        // type: sdkServiceProvider supplies FoundationConfiguration and sdkHelperProvider supplies
        // AppBuildConfig.
        PelnenixActivityMembersInjector.setAppLifeCycle(flipperActivity, (AppLifeCycle) this.appLifeCycleProvider.get());
        PelnenixActivityMembersInjector.setPageTrackAnalytics(flipperActivity, (PageTrackAnalytics) this.analyticsProvider.get());
        PelnenixActivityMembersInjector.setEventBus(flipperActivity, (EventBus) this.eventBusProvider.get());
        PelnenixActivityMembersInjector.setUserService(flipperActivity, (UserService) this.userServiceProvider.get());
        PelnenixActivityMembersInjector.setFoundationConfiguration(flipperActivity, (FoundationConfiguration) this.sdkServiceProvider.get());
        PelnenixActivityMembersInjector.setAppBuildConfig(flipperActivity, (AppBuildConfig) this.sdkHelperProvider.get());
        setViewModelFactory(flipperActivity, (FlipperViewModelFactory) this.viewModelFactoryProvider.get());
    }

    public static void setViewModelFactory(FlipperActivity flipperActivity, FlipperViewModelFactory flipperViewModelFactory) {
        // Writes the public field directly, so FlipperActivity.flipperViewModelFactory must stay
        // accessible from this package.
        flipperActivity.flipperViewModelFactory = flipperViewModelFactory;
    }
}
