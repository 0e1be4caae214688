/*
 * Factory<EventBus> over KermitModule.provideEventBus, whose proxy calls the module and throws
 * NullPointerException on null. Once the component caches it, this bus is the one handed to the
 * fragment, the activities, the auth plugin, the checkout classes and the Facebook manager.
 */
package com.pelnenix.sdk.kermit.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class KermitModule_ProvideEventBusFactory
    implements Factory<EventBus> {
  private final KermitModule module;

  public KermitModule_ProvideEventBusFactory(KermitModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideInstance(module);
  }

  public static EventBus provideInstance(KermitModule module) {
    return proxyProvideEventBus(module);
  }

  public static KermitModule_ProvideEventBusFactory create(KermitModule module) {
    return new KermitModule_ProvideEventBusFactory(module);
  }

  public static EventBus proxyProvideEventBus(KermitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
