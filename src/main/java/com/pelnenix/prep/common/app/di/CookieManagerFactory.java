/*
 * Turns AppModule2's cookie manager into a Dagger Factory so generated code can request it by
 * type, with static helpers that work without a factory instance.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.sdk.utils.PelnenixCookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the PelnenixCookieManager binding, which comes from provideCookieManager(). Each get()
 * asks the module again and caches nothing.
 */
public final class CookieManagerFactory implements Factory<PelnenixCookieManager> {
    private final AppModule2 module;

    @Override
    public PelnenixCookieManager get() {
        return provideInstance(this.module);
    }

    public CookieManagerFactory(AppModule2 module) {
        this.module = module;
    }

    public static PelnenixCookieManager provideInstance(AppModule2 module) {
        return provideFrom(module);
    }

    /**
     * Equivalent to the constructor; neither touches the module, so a bad module shows up only
     * when get() runs.
     */
    public static CookieManagerFactory create(AppModule2 module) {
        return new CookieManagerFactory(module);
    }

    /**
     * Because the module returns its final field, repeated calls yield the same
     * PelnenixCookieManager; a null field makes checkNotNull throw NullPointerException with this
     * message.
     */
    public static PelnenixCookieManager provideFrom(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideCookieManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
