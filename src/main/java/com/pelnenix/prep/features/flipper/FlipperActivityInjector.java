/*
 * Dagger members injector for FlipperActivity. It keeps one provider per injected dependency, and
 * each injectMembers call fetches a value from every provider and writes it into the activity. Six
 * values go through PelnenixActivityMembersInjector's static setters, and the view model factory
 * goes into the activity's own field.
 */
package com.pelnenix.prep.features.flipper;

import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.foundations.AppLifeCycle;
import com.pelnenix.sdk.foundations.PelnenixActivityMembersInjector;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

public final class FlipperActivityInjector implements MembersInjector<FlipperActivity> {
    /**
     * Each provider is read on every injection; nothing fetched is kept in this class.
     */
    private Provider<AppLifeCycle> appLifeCycleProvider;
    /**
     * Supplies the value passed to setPageTrackAnalytics.
     */
    private Provider<AdobeTracker> analyticsProvider;
    private Provider<EventBus> eventBusProvider;
    private Provider<ClientInfo> sdkServiceProvider;
    private Provider<AppSettings> sdkHelperProvider;
    private Provider<UserService> userServiceProvider;
    private Provider<FlipperViewModelFactory> viewModelFactoryProvider;

    /**
     * The seven providers are positional, so the order matters when constructing this by hand.
     */
    public FlipperActivityInjector(Provider<AppLifeCycle> appLifeCycleProvider, Provider<AdobeTracker> analyticsProvider, Provider<EventBus> eventBusProvider, Provider<ClientInfo> sdkServiceProvider, Provider<AppSettings> sdkHelperProvider, Provider<UserService> userServiceProvider, Provider<FlipperViewModelFactory> viewModelFactoryProvider) {
        this.appLifeCycleProvider = appLifeCycleProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventBusProvider = eventBusProvider;
        this.sdkServiceProvider = sdkServiceProvider;
        this.sdkHelperProvider = sdkHelperProvider;
        this.userServiceProvider = userServiceProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(FlipperActivity flipperActivity) {
        injectFlipperActivity(flipperActivity);
    }

    public void injectFlipperActivity(FlipperActivity flipperActivity) {
        // Base-class fields go through PelnenixActivityMembersInjector first. Note the pairing by
        // type: sdkServiceProvider supplies ClientInfo and sdkHelperProvider supplies
        // AppSettings.
        PelnenixActivityMembersInjector.setAppLifeCycle(flipperActivity, (AppLifeCycle) this.appLifeCycleProvider.get());
        PelnenixActivityMembersInjector.setPageTrackAnalytics(flipperActivity, (AdobeTracker) this.analyticsProvider.get());
        PelnenixActivityMembersInjector.setEventBus(flipperActivity, (EventBus) this.eventBusProvider.get());
        PelnenixActivityMembersInjector.setUserService(flipperActivity, (UserService) this.userServiceProvider.get());
        PelnenixActivityMembersInjector.setFoundationConfiguration(flipperActivity, (ClientInfo) this.sdkServiceProvider.get());
        PelnenixActivityMembersInjector.setAppBuildConfig(flipperActivity, (AppSettings) this.sdkHelperProvider.get());
        // The activity's own factory is set last; onCreate needs it to build FlipperViewModel.
        setViewModelFactory(flipperActivity, (FlipperViewModelFactory) this.viewModelFactoryProvider.get());
    }

    /**
     * Writes only flipperViewModelFactory and leaves the base-class fields untouched.
     */
    public static void setViewModelFactory(FlipperActivity flipperActivity, FlipperViewModelFactory flipperViewModelFactory) {
        flipperActivity.flipperViewModelFactory = flipperViewModelFactory;
    }
}
