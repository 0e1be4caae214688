/*
 * Builds FacebookAuthManager for the dependency injector. Its three providers are resolved only
 * inside get, so each build reads the context, config and event bus current at that time.
 */
package com.pelnenix.sdk.auth;

import android.content.Context;

import com.pelnenix.sdk.appconfig.ClientInfo;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

/**
 * Factory for FacebookAuthManager. Each get() builds a new instance; the components keep one
 * through DoubleCheck.
 */
public final class FacebookAuthManagerFactory implements dagger.internal.Factory<FacebookAuthManager> {
    private final Provider<Context> contextProvider;
    private final Provider<ClientInfo> configProvider;
    private final Provider<EventBus> eventBusProvider;

    public FacebookAuthManagerFactory(Provider<Context> contextProvider, Provider<ClientInfo> configProvider, Provider<EventBus> eventBusProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Same as calling the constructor; the injector's generated code uses this form.
     */
    public static FacebookAuthManagerFactory create(Provider<Context> contextProvider, Provider<ClientInfo> configProvider, Provider<EventBus> eventBusProvider) {
        return new FacebookAuthManagerFactory(contextProvider, configProvider, eventBusProvider);
    }

    @Override
    public FacebookAuthManager get() {
        // Each call runs the constructor again. Only the first build in a process can initialize
        // the Facebook SDK.
        return new FacebookAuthManager(contextProvider.get(), configProvider.get(), eventBusProvider.get());
    }
}
