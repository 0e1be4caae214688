/*
 * Builds the PreferenceStore by resolving a Context and the Foundation config from their providers
 * and passing both to SDKModule.provideDefaultAppStorage. get() goes through the static
 * provideInstance, and the proxy method rejects a null store. Both providers are asked again on
 * every get(), and this class keeps no store of its own.
 */
package com.pelnenix.sdk.inject;

import android.content.Context;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.prefs.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKModule_ProvideDefaultAppStorageFactory implements Factory<PreferenceStore> {
    private final SDKModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Foundation> foundationProvider;

    public SDKModule_ProvideDefaultAppStorageFactory(
            SDKModule module,
            Provider<Context> contextProvider,
            Provider<Foundation> foundationProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.foundationProvider = foundationProvider;
    }

    @Override
    public PreferenceStore get() {
        return provideInstance(module, contextProvider, foundationProvider);
    }

    public static PreferenceStore provideInstance(
            SDKModule module,
            Provider<Context> contextProvider,
            Provider<Foundation> foundationProvider) {
        // Java evaluates arguments left to right, so the context provider is asked before the
        // Foundation provider. If the Foundation provider throws, the context has already been
        // resolved.
        return proxyProvideDefaultAppStorage(module,
                contextProvider.get(),
                foundationProvider.get());
    }

    public static SDKModule_ProvideDefaultAppStorageFactory create(
            SDKModule module,
            Provider<Context> contextProvider,
            Provider<Foundation> foundationProvider) {
        return new SDKModule_ProvideDefaultAppStorageFactory(module,
                contextProvider,
                foundationProvider);
    }

    public static PreferenceStore proxyProvideDefaultAppStorage(
            SDKModule instance, Context c, Foundation config) {
        // checkNotNull turns a null store from the module into a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                instance.provideDefaultAppStorage(c, config),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
