/*
 * Supplies SharedPreferences to the dependency graph. On each get(), it pulls a Context from the
 * injected provider and passes it to the module's provideSharedPreferences. The result is checked
 * for null before it is returned. The static create, provideInstance and proxy methods run the
 * same chain without needing an instance.
 */
package com.pelnenix.sdk.inject;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Context> appContextProvider;
    private final SDKModule module;

    public SDKModule_ProvideSharedPreferencesFactory(SDKModule module, Provider<Context> provider) {
        this.module = module;
        this.appContextProvider = provider;
    }

    public static SharedPreferences proxyProvideSharedPreferences(SDKModule module, Context context) {
        // A null from the module throws NullPointerException with this message instead of being
        // passed on.
        return Preconditions.checkNotNull(module.provideSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SDKModule_ProvideSharedPreferencesFactory create(SDKModule module, Provider<Context> provider) {
        return new SDKModule_ProvideSharedPreferencesFactory(module, provider);
    }

    @Override // javax.inject.Provider
    public SharedPreferences get() {
        return provideInstance(this.module, this.appContextProvider);
    }

    public static SharedPreferences provideInstance(SDKModule module, Provider<Context> provider) {
        // The provider is asked for a Context on every call, and the module is called each time,
        // so this factory caches nothing.
        return proxyProvideSharedPreferences(module, provider.get());
    }
}
