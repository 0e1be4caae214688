/*
 * Returns the foundation Realm by calling SDKModule.provideFoundationRealm through provideInstance
 * and the null-checking proxy method. The module builds and caches the configuration on its first
 * call, while this class caches nothing.
 */
package com.pelnenix.sdk.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class SDKModule_ProvideFoundationRealmFactory implements Factory<Realm> {
    private final SDKModule module;

    public SDKModule_ProvideFoundationRealmFactory(SDKModule module) {
        this.module = module;
    }

    @Override
    public Realm get() {
        return provideInstance(module);
    }

    public static Realm provideInstance(SDKModule module) {
        return proxyProvideFoundationRealm(module);
    }

    public static SDKModule_ProvideFoundationRealmFactory create(
            SDKModule module) {
        return new SDKModule_ProvideFoundationRealmFactory(module);
    }

    public static Realm proxyProvideFoundationRealm(
            SDKModule instance) {
        // Each call reaches the module, which opens a Realm instance for the current thread using
        // the cached configuration.
        return Preconditions.checkNotNull(
                instance.provideFoundationRealm(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
