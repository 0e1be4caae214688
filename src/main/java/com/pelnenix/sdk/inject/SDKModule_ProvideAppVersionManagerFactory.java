/*
 * Creates an AppVersionManager from a Context pulled from its provider, by calling
 * SDKModule.provideAppVersionManager. get() goes through the static provideInstance, and the proxy
 * method guards against a null result. No instance is kept, so every get() asks the module for a
 * new one.
 */
package com.pelnenix.sdk.inject;

import android.content.Context;

import com.pelnenix.sdk.utils.AppVersionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKModule_ProvideAppVersionManagerFactory implements Factory<AppVersionManager> {
    private final SDKModule module;

    private final Provider<Context> contextProvider;

    public SDKModule_ProvideAppVersionManagerFactory(
            SDKModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppVersionManager get() {
        return provideInstance(module, contextProvider);
    }

    public static AppVersionManager provideInstance(
            SDKModule module, Provider<Context> contextProvider) {
        // The context is fetched fresh on each call, before the module method runs.
        return proxyProvideAppVersionManager(module, contextProvider.get());
    }

    public static SDKModule_ProvideAppVersionManagerFactory create(
            SDKModule module, Provider<Context> contextProvider) {
        return new SDKModule_ProvideAppVersionManagerFactory(module, contextProvider);
    }

    public static AppVersionManager proxyProvideAppVersionManager(
            SDKModule instance, Context context) {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                instance.provideAppVersionManager(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
