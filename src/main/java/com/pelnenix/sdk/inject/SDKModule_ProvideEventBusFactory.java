/*
 * Returns the event bus from SDKModule.provideEventBus, which is the library's process-wide
 * default bus. get() goes through provideInstance and then the proxy method, which checks for
 * null.
 */
package com.pelnenix.sdk.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class SDKModule_ProvideEventBusFactory implements Factory<EventBus> {
    private final SDKModule module;

    public SDKModule_ProvideEventBusFactory(SDKModule module) {
        this.module = module;
    }

    @Override
    public EventBus get() {
        return provideInstance(module);
    }

    public static EventBus provideInstance(SDKModule module) {
        return proxyProvideEventBus(module);
    }

    public static SDKModule_ProvideEventBusFactory create(
            SDKModule module) {
        return new SDKModule_ProvideEventBusFactory(module);
    }

    public static EventBus proxyProvideEventBus(SDKModule instance) {
        // The module returns EventBus.getDefault(), so every call yields the same bus even though
        // nothing is cached in this class.
        return Preconditions.checkNotNull(
                instance.provideEventBus(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
