/*
 * Wraps an AppModule as a Factory<DispatcherProvider>, and get(), the instance getter and both
 * static methods all end at the module's provideDispatcherProvider.
 */
package com.pelnenix.prep.common.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatcherProviderFactory implements Factory<DispatcherProvider> {
    private final AppModule module;

    public final DispatcherProvider getProvideDispatcherProvider() {
        return provideDispatcherProvider(this.module);
    }

    public DispatcherProviderFactory(AppModule module) {
        this.module = module;
    }

    public static DispatcherProvider proxyProvideDispatcherProvider(AppModule instance) {
        // checkNotNull turns a null result into a NullPointerException with this message, so
        // callers never receive null.
        return Preconditions.checkNotNull(instance.provideDispatcherProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DispatcherProvider provideDispatcherProvider(AppModule module) {
        return proxyProvideDispatcherProvider(module);
    }

    /**
     * Static creator that does the same as calling the constructor with the same module.
     */
    public static DispatcherProviderFactory create(AppModule module) {
        return new DispatcherProviderFactory(module);
    }

    @Override
    public DispatcherProvider get() {
        return getProvideDispatcherProvider();
    }
}
