/*
 * Hands the EventBus to Dagger through get(), provideInstance and provideFrom, which call
 * AppModule2.provideEventBus() and check the result for null.
 */
package com.pelnenix.prep.common.app.di;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusFactory implements Factory<EventBus> {
    private final AppModule2 module;

    @Override
    public EventBus get() {
        return provideInstance(this.module);
    }

    public EventBusFactory(AppModule2 module) {
        this.module = module;
    }

    public static EventBus provideInstance(AppModule2 module) {
        return provideFrom(module);
    }

    public static EventBusFactory create(AppModule2 module) {
        return new EventBusFactory(module);
    }

    public static EventBus provideFrom(AppModule2 module) {
        // Unlike most bindings in the module, this value is not a stored field: provideEventBus()
        // returns EventBus.getDefault(), the library's shared default bus.
        return Preconditions.checkNotNull(module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
