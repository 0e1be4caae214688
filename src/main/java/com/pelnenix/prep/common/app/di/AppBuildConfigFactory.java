/*
 * Gives Dagger the AppSettings binding by calling AppModule2.provideAppBuildConfig() through
 * get(), provideInstance and provideFrom in turn.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.sdk.appconfig.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppBuildConfigFactory implements Factory<AppSettings> {
    private final AppModule2 module;

    @Override
    public AppSettings get() {
        return provideInstance(this.module);
    }

    public AppBuildConfigFactory(AppModule2 module) {
        this.module = module;
    }

    public static AppSettings provideInstance(AppModule2 module) {
        return provideFrom(module);
    }

    /**
     * Equivalent to calling the constructor; both only store the module, and nothing is read from
     * it until get() runs.
     */
    public static AppBuildConfigFactory create(AppModule2 module) {
        return new AppBuildConfigFactory(module);
    }

    public static AppSettings provideFrom(AppModule2 module) {
        // checkNotNull turns a null module result into a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(module.provideAppBuildConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
