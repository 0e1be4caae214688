/*
 * Dagger factory for AppLifeCycle; get() goes through provideInstance to provideFrom, which calls
 * AppModule2.provideAppLifeCycle() and null-checks the result.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.sdk.foundations.AppLifeCycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppLifeCycleFactory implements Factory<AppLifeCycle> {
    private final AppModule2 module;

    @Override
    public AppLifeCycle get() {
        return provideInstance(this.module);
    }

    /**
     * The module is stored without a check, so a null module fails only later, when provideFrom
     * calls a method on it.
     */
    public AppLifeCycleFactory(AppModule2 module) {
        this.module = module;
    }

    public static AppLifeCycle provideInstance(AppModule2 module) {
        return provideFrom(module);
    }

    public static AppLifeCycleFactory create(AppModule2 module) {
        return new AppLifeCycleFactory(module);
    }

    public static AppLifeCycle provideFrom(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideAppLifeCycle(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
