/*
 * Supplies the AnalyticsManager binding to Dagger: get() runs provideInstance, then provideFrom,
 * which reads AppModule2.provideAnalyticsService() and rejects null.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.sdk.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsServiceFactory implements Factory<AnalyticsManager> {
    private final AppModule2 module;

    @Override
    public AnalyticsManager get() {
        // The factory keeps no instance of its own; each call goes back to the module, which
        // returns the same stored final field every time.
        return provideInstance(this.module);
    }

    public AnalyticsServiceFactory(AppModule2 module) {
        this.module = module;
    }

    public static AnalyticsManager provideInstance(AppModule2 module) {
        return provideFrom(module);
    }

    public static AnalyticsServiceFactory create(AppModule2 module) {
        return new AnalyticsServiceFactory(module);
    }

    public static AnalyticsManager provideFrom(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideAnalyticsService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
