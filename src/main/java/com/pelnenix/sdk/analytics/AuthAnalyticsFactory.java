/*
 * Dagger factory for AuthAnalytics. It calls the constructor with the analytics manager, then sets
 * the injected Context through the members injector's static setter. Both providers are resolved
 * only when an instance is requested.
 */
package com.pelnenix.sdk.analytics;

import android.content.Context;

import javax.inject.Provider;

public final class AuthAnalyticsFactory implements dagger.internal.Factory<AuthAnalytics> {
    private final Provider<AnalyticsManager> configProvider;

    private final Provider<Context> contextProvider;

    public AuthAnalyticsFactory(Provider<AnalyticsManager> configProvider, Provider<Context> contextProvider) {

        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthAnalytics get() {
        return createInstance();
    }

    public AuthAnalytics createInstance() {
        return newInstance(configProvider, contextProvider);
    }

    public static AuthAnalytics newInstance(Provider<AnalyticsManager> configProvider, Provider<Context> contextProvider) {

        // The constructor takes only the analytics manager, so Context must be set right after
        // construction. The next line does this before the instance is returned, so callers never
        // see a null context.
        AuthAnalytics instance = new AuthAnalytics(configProvider.get());
        AuthAnalyticsMembersInjector.setContext(instance, contextProvider.get());
        return instance;
    }

    public static AuthAnalyticsFactory create(Provider<AnalyticsManager> configProvider, Provider<Context> contextProvider) {

        return new AuthAnalyticsFactory(configProvider, contextProvider);
    }
}
