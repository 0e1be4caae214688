/*
 * Returns the AppSettings object that was passed to the SDKModule constructor, through
 * provideInstance and a null-checking proxy method. Every call returns that same stored object.
 */
package com.pelnenix.sdk.inject;

import com.pelnenix.sdk.appconfig.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SDKModule_ProvideIAppBuildConfigFactory implements Factory<AppSettings> {
    private final SDKModule module;

    public SDKModule_ProvideIAppBuildConfigFactory(SDKModule module) {
        this.module = module;
    }

    @Override
    public AppSettings get() {
        return provideInstance(module);
    }

    public static AppSettings provideInstance(SDKModule module) {
        return proxyProvideIAppBuildConfig(module);
    }

    public static SDKModule_ProvideIAppBuildConfigFactory create(
            SDKModule module) {
        return new SDKModule_ProvideIAppBuildConfigFactory(module);
    }

    public static AppSettings proxyProvideIAppBuildConfig(
            SDKModule instance) {
        // If SDKModule was constructed with null settings, the first request for AppSettings fails
        // here with a NullPointerException.
        return Preconditions.checkNotNull(
                instance.provideIAppBuildConfig(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
