/*
 * Returns the module's Application as a Context through provideInstance and the null-checking
 * proxy method, so every injected Context is that same application object.
 */
package com.pelnenix.sdk.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SDKModule_ProvideContextFactory implements Factory<Context> {
    private final SDKModule module;

    public SDKModule_ProvideContextFactory(SDKModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }

    public static Context provideInstance(SDKModule module) {
        return proxyProvideContext(module);
    }

    public static SDKModule_ProvideContextFactory create(SDKModule module) {
        return new SDKModule_ProvideContextFactory(module);
    }

    public static Context proxyProvideContext(SDKModule instance) {
        // A null application in the module surfaces here as a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                instance.provideContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
