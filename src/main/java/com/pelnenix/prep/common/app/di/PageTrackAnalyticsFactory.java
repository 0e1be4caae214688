/*
 * Wraps an AppModule2 as a factory for the page-tracking analytics tracker, and get() and the
 * static helpers all reach the module's providePageTrackAnalytics.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.sdk.analytics.AdobeTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageTrackAnalyticsFactory implements Factory<AdobeTracker> {
    private final AppModule2 module;

    public final AdobeTracker getProvidePageTrackAnalytics() {
        return providePageTrackAnalytics(this.module);
    }

    public PageTrackAnalyticsFactory(AppModule2 module) {
        this.module = module;
    }

    public static AdobeTracker proxyProvidePageTrackAnalytics(AppModule2 instance) {
        // If the module returns a null tracker, checkNotNull throws a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(instance.providePageTrackAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AdobeTracker providePageTrackAnalytics(AppModule2 module) {
        return proxyProvidePageTrackAnalytics(module);
    }

    public static PageTrackAnalyticsFactory create(AppModule2 module) {
        return new PageTrackAnalyticsFactory(module);
    }

    /**
     * Nothing is cached here: each call asks the module again, so whether one instance is shared
     * depends on the module.
     */
    @Override
    public AdobeTracker get() {
        return getProvidePageTrackAnalytics();
    }
}
