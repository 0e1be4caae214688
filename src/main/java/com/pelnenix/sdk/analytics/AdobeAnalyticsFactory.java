/*
 * Dagger factory for AdobeAnalytics that holds providers for the analytics manager and client
 * info. It resolves both providers only when an instance is requested. The instance methods and
 * the static helpers all end in newInstance, so the construction logic lives in one place.
 */
package com.pelnenix.sdk.analytics;

import com.pelnenix.sdk.appconfig.ClientInfo;

import javax.inject.Provider;

public final class AdobeAnalyticsFactory implements dagger.internal.Factory<AdobeAnalytics> {
    /**
     * Despite its name, this provider supplies the AnalyticsManager, while componentProvider
     * supplies the ClientInfo.
     */
    private final Provider<AnalyticsManager> configProvider;

    private final Provider<ClientInfo> componentProvider;

    public AdobeAnalyticsFactory(Provider<AnalyticsManager> configProvider, Provider<ClientInfo> componentProvider) {

        this.configProvider = configProvider;
        this.componentProvider = componentProvider;
    }

    @Override
    public AdobeAnalytics get() {
        return createInstance();
    }

    public AdobeAnalytics createInstance() {
        return newInstance(configProvider, componentProvider);
    }

    public static AdobeAnalytics newInstance(Provider<AnalyticsManager> configProvider, Provider<ClientInfo> componentProvider) {

        // Every call resolves both providers and builds a new object; this factory keeps no
        // reference to it, so it does no caching of its own.
        return new AdobeAnalytics(configProvider.get(), componentProvider.get());
    }

    public static AdobeAnalyticsFactory create(Provider<AnalyticsManager> configProvider, Provider<ClientInfo> componentProvider) {

        return new AdobeAnalyticsFactory(configProvider, componentProvider);
    }
}
