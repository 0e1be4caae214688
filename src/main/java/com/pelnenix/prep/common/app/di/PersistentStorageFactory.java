/*
 * Wraps an AppModule2 as a Factory<PreferenceStore>: get() calls the instance getter, which goes
 * through the static provide and proxy methods to the module.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.sdk.prefs.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistentStorageFactory implements Factory<PreferenceStore> {
    private final AppModule2 module;

    public final PreferenceStore getProvidePersistentStorage() {
        return providePersistentStorage(this.module);
    }

    public PersistentStorageFactory(AppModule2 module) {
        this.module = module;
    }

    public static PreferenceStore proxyProvidePersistentStorage(AppModule2 instance) {
        // Guards against a null store, because checkNotNull throws a NullPointerException with
        // this message rather than returning null.
        return Preconditions.checkNotNull(instance.providePersistentStorage(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PreferenceStore providePersistentStorage(AppModule2 module) {
        return proxyProvidePersistentStorage(module);
    }

    /**
     * Static creator that keeps the module for later get() calls.
     */
    public static PersistentStorageFactory create(AppModule2 module) {
        return new PersistentStorageFactory(module);
    }

    @Override
    public PreferenceStore get() {
        return getProvidePersistentStorage();
    }
}
