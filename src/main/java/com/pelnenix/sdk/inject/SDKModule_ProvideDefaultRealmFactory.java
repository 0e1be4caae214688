/*
 * Returns the default-configuration Realm by calling SDKModule.provideDefaultRealm through
 * provideInstance and the null-checking proxy method. Each get() opens a Realm again through the
 * module, because this class holds no instance.
 */
package com.pelnenix.sdk.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class SDKModule_ProvideDefaultRealmFactory implements Factory<Realm> {
    private final SDKModule module;

    public SDKModule_ProvideDefaultRealmFactory(SDKModule module) {
        this.module = module;
    }

    @Override
    public Realm get() {
        return provideInstance(module);
    }

    public static Realm provideInstance(SDKModule module) {
        return proxyProvideDefaultRealm(module);
    }

    public static SDKModule_ProvideDefaultRealmFactory create(
            SDKModule module) {
        return new SDKModule_ProvideDefaultRealmFactory(module);
    }

    public static Realm proxyProvideDefaultRealm(
            SDKModule instance) {
        // A null Realm from the module fails here with a NullPointerException instead of being
        // handed to callers.
        return Preconditions.checkNotNull(
                instance.provideDefaultRealm(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
