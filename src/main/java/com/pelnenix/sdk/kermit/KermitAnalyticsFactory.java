/*
 * Dagger factory that builds a new KermitAnalytics on each get(). contextProvider supplies the
 * AnalyticsManager and dataProvider the ClientInfo. create and the static provideKermitAnalytics
 * let generated code build the factory or the instance without an existing factory.
 */
package com.pelnenix.sdk.kermit;

import com.pelnenix.sdk.analytics.AnalyticsManager;
import com.pelnenix.sdk.appconfig.ClientInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KermitAnalyticsFactory implements Factory<KermitAnalytics> {
    private final Provider<AnalyticsManager> contextProvider;
    private final Provider<ClientInfo> dataProvider;

    @Override
    public KermitAnalytics get() {
        return newInstance();
    }

    public KermitAnalyticsFactory(Provider<AnalyticsManager> contextProvider, Provider<ClientInfo> dataProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
    }

    public KermitAnalytics newInstance() {
        return provideKermitAnalytics(contextProvider, dataProvider);
    }

    /**
     * Each provider's get() is called at this moment, so values come from the providers' current
     * state.
     */
    public static KermitAnalytics provideKermitAnalytics(Provider<AnalyticsManager> contextProvider, Provider<ClientInfo> dataProvider) {
        return new KermitAnalytics(contextProvider.get(), dataProvider.get());
    }

    public static KermitAnalyticsFactory create(Provider<AnalyticsManager> contextProvider, Provider<ClientInfo> dataProvider) {
        return new KermitAnalyticsFactory(contextProvider, dataProvider);
    }
}
