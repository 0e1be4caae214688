/*
 * Supplies an AnalyticsEventQueue by calling the module's providesAnalyticsRecorder on every
 * get(), with no inputs and no caching here. A null result is rejected with NullPointerException
 * before it reaches callers.
 */
package com.pelnenix.sdk.inject;

import com.pelnenix.sdk.analytics.AnalyticsEventQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SDKModule_ProvidesAnalyticsRecorderFactory implements Factory<AnalyticsEventQueue> {
    private final SDKModule module;

    public SDKModule_ProvidesAnalyticsRecorderFactory(SDKModule module) {
        this.module = module;
    }

    public static AnalyticsEventQueue proxyProvidesAnalyticsRecorder(SDKModule module) {
        return Preconditions.checkNotNull(module.providesAnalyticsRecorder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SDKModule_ProvidesAnalyticsRecorderFactory create(SDKModule module) {
        return new SDKModule_ProvidesAnalyticsRecorderFactory(module);
    }

    @Override // javax.inject.Provider
    public AnalyticsEventQueue get() {
        // Each call goes straight to the module, so whether the same queue comes back depends on
        // the module alone.
        return provideInstance(this.module);
    }

    public static AnalyticsEventQueue provideInstance(SDKModule module) {
        return proxyProvidesAnalyticsRecorder(module);
    }
}
