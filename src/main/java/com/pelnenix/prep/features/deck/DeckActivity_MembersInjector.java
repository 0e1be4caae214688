/*
 * Injects a DeckActivity by calling get() on each of seven providers once per call. Six of the
 * values are handed to PelnenixActivityMembersInjector setters, and the last one is written to the
 * activity's own viewModelFactory field. Because each injection asks the providers again, whether
 * the activity gets a shared or a new instance depends on each provider.
 */
package com.pelnenix.prep.features.deck;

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
 * Fills DeckActivity's injected fields from the providers it is made with.
 */
public final class DeckActivity_MembersInjector implements MembersInjector<DeckActivity> {
    private Provider<AppLifeCycle> appLifeCycle;
    private Provider<AdobeTracker> analytics;
    private Provider<EventBus> eventBus;
    private Provider<UserService> userService;
    private Provider<ClientInfo> clientInfo;
    private Provider<AppSettings> appSettings;
    private Provider<DeckViewModelFactory> viewModelFactory;

    public DeckActivity_MembersInjector(Provider<AppLifeCycle> appLifeCycle, Provider<AdobeTracker> analytics, Provider<EventBus> eventBus, Provider<UserService> userService, Provider<ClientInfo> clientInfo, Provider<AppSettings> appSettings, Provider<DeckViewModelFactory> viewModelFactory) {
        this.appLifeCycle = appLifeCycle;
        this.analytics = analytics;
        this.eventBus = eventBus;
        this.userService = userService;
        this.clientInfo = clientInfo;
        this.appSettings = appSettings;
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(DeckActivity deckActivity) {
        injectFields(deckActivity);
    }

    /**
     * The setter names differ from the provider names: clientInfo goes to
     * setFoundationConfiguration, appSettings to setAppBuildConfig, and analytics to
     * setPageTrackAnalytics. The activity's own factory is set after the six shared fields.
     */
    public void injectFields(DeckActivity instance) {
        PelnenixActivityMembersInjector.setAppLifeCycle(instance, this.appLifeCycle.get());
        PelnenixActivityMembersInjector.setPageTrackAnalytics(instance, this.analytics.get());
        PelnenixActivityMembersInjector.setEventBus(instance, this.eventBus.get());
        PelnenixActivityMembersInjector.setUserService(instance, this.userService.get());
        PelnenixActivityMembersInjector.setFoundationConfiguration(instance, this.clientInfo.get());
        PelnenixActivityMembersInjector.setAppBuildConfig(instance, this.appSettings.get());
        setViewModel(instance, this.viewModelFactory.get());
    }

    /**
     * Writes the field directly, so DeckActivity.viewModelFactory must be reachable from this
     * package.
     */
    public static void setViewModel(DeckActivity deckActivity, DeckViewModelFactory deckViewModelFactory) {
        deckActivity.viewModelFactory = deckViewModelFactory;
    }
}
