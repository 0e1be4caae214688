/*
 * Returns the Application stored in SDKModule, checking that it is not null. get() goes through
 * provideInstance and then the proxy method, which takes no dependencies.
 */
package com.pelnenix.sdk.inject;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SDKModule_ProvideApplicationFactory implements Factory<Application> {
    private final SDKModule module;

    public SDKModule_ProvideApplicationFactory(SDKModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return provideInstance(module);
    }

    public static Application provideInstance(SDKModule module) {
        return proxyProvideApplication(module);
    }

    public static SDKModule_ProvideApplicationFactory create(
            SDKModule module) {
        return new SDKModule_ProvideApplicationFactory(module);
    }

    public static Application proxyProvideApplication(SDKModule instance) {
        // If the module was constructed with a null application, this call fails with a
        // NullPointerException.
        return Preconditions.checkNotNull(
                instance.provideApplication(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
