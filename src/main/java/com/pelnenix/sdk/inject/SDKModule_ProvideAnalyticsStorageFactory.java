/*
 * Produces the analytics RealmSource by taking a Realm from its provider, which the module wires
 * to the foundation Realm, and passing it to SDKModule.provideAnalyticsStorage. get() goes through
 * provideInstance and the proxy method, and the proxy rejects a null result. Each get() calls the
 * module again, so this class does no caching.
 */
package com.pelnenix.sdk.inject;

import com.pelnenix.sdk.analytics.storage.RealmSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class SDKModule_ProvideAnalyticsStorageFactory implements Factory<RealmSource> {
    private final SDKModule module;

    private final Provider<Realm> realmProvider;

    public SDKModule_ProvideAnalyticsStorageFactory(
            SDKModule module, Provider<Realm> realmProvider) {
        this.module = module;
        this.realmProvider = realmProvider;
    }

    @Override
    public RealmSource get() {
        return provideInstance(module, realmProvider);
    }

    public static RealmSource provideInstance(
            SDKModule module, Provider<Realm> realmProvider) {
        // The Realm is resolved at call time, not when the factory is built.
        return proxyProvideAnalyticsStorage(module, realmProvider.get());
    }

    public static SDKModule_ProvideAnalyticsStorageFactory create(
            SDKModule module, Provider<Realm> realmProvider) {
        return new SDKModule_ProvideAnalyticsStorageFactory(module, realmProvider);
    }

    public static RealmSource proxyProvideAnalyticsStorage(
            SDKModule instance, Realm realm) {
        // A null result from the module causes a NullPointerException with this message, not a
        // null RealmSource.
        return Preconditions.checkNotNull(
                instance.provideAnalyticsStorage(realm),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
