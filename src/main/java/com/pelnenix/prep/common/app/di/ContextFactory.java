/*
 * Wraps an AppModule as a Factory<Context>: get() goes through provideContext and
 * proxyProvideContext to the module's provideContext, and a null result is rejected.
 */
package com.pelnenix.prep.common.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;

    public final Context getProvideContext() {
        return provideContext(this.module);
    }

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static Context proxyProvideContext(AppModule instance) {
        // If the Context is null, checkNotNull throws a NullPointerException with this message
        // instead of returning null.
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Context provideContext(AppModule module) {
        return proxyProvideContext(module);
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    /**
     * Keeps no cached value, so each call asks the module again.
     */
    @Override
    public Context get() {
        return getProvideContext();
    }
}
