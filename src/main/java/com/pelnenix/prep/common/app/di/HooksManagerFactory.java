/*
 * Dagger factory for HooksManager that calls AppModule2.provideHooksManager() via get(),
 * provideInstance and provideFrom.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.sdk.auth.hooks.HooksManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HooksManagerFactory implements Factory<HooksManager> {
    private final AppModule2 module;

    @Override
    public HooksManager get() {
        return provideInstance(this.module);
    }

    public HooksManagerFactory(AppModule2 module) {
        this.module = module;
    }

    public static HooksManager provideInstance(AppModule2 module) {
        return provideFrom(module);
    }

    public static HooksManagerFactory create(AppModule2 module) {
        return new HooksManagerFactory(module);
    }

    public static HooksManager provideFrom(AppModule2 module) {
        // A null HooksManager passed to the AppModule2 constructor surfaces here as a
        // NullPointerException with this message, not when the module is built.
        return Preconditions.checkNotNull(module.provideHooksManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
