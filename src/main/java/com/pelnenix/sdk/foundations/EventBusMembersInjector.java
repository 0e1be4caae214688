/*
 * Dagger members injector that fills an EventBusHolder's eventBus field from a provider;
 * injectMembers and injectFields both end in the static setter, which writes the field directly,
 * so that field must stay visible to this package.
 */
package com.pelnenix.sdk.foundations;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EventBusMembersInjector implements MembersInjector<EventBusHolder> {
    private Provider<EventBus> eventBus;

    public EventBusMembersInjector(Provider<EventBus> eventBus) {
        this.eventBus = eventBus;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(EventBusHolder eventBusHolder) {
        injectFields(eventBusHolder);
    }

    public void injectFields(EventBusHolder instance) {
        setEventBus(instance, this.eventBus.get());
    }

    public static void setEventBus(EventBusHolder instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
