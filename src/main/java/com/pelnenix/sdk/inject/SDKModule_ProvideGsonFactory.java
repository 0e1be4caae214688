/*
 * Returns a Gson from SDKModule.provideGson through provideInstance and a null-checking proxy
 * method. The module builds a new Gson on every call, so any sharing has to happen outside this
 * class.
 */
package com.pelnenix.sdk.inject;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SDKModule_ProvideGsonFactory implements Factory<Gson> {
    private final SDKModule module;

    public SDKModule_ProvideGsonFactory(SDKModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return provideInstance(module);
    }

    public static Gson provideInstance(SDKModule module) {
        return proxyProvideGson(module);
    }

    public static SDKModule_ProvideGsonFactory create(SDKModule module) {
        return new SDKModule_ProvideGsonFactory(module);
    }

    public static Gson proxyProvideGson(SDKModule instance) {
        // A null from the module raises a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideGson(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
