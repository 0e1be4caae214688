/*
 * Wraps an EventBus into an AuthEventPoster through AuthModule.provideAuthApi; AuthServicesFactory
 * takes the resulting type as its first dependency.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.auth.api.AuthEventPoster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EventBusFactory implements Factory<AuthEventPoster> {
  private final AuthModule module;

  /**
   * Source of the EventBus; SessionFactory takes the same type.
   */
  private final Provider<EventBus> eventBusProvider;

  public EventBusFactory(AuthModule module, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AuthEventPoster get() {
    return provideInstance(module, eventBusProvider);
  }

  public static AuthEventPoster provideInstance(AuthModule module,
      Provider<EventBus> eventBusProvider) {
    // The bus is pulled from its provider on each call, and the module is asked again each time.
    return proxyProvideAuthApi(module, eventBusProvider.get());
  }

  public static EventBusFactory create(AuthModule module, Provider<EventBus> eventBusProvider) {
    return new EventBusFactory(module, eventBusProvider);
  }

  public static AuthEventPoster proxyProvideAuthApi(AuthModule instance, EventBus eventBus) {
    // A null from provideAuthApi becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAuthApi(eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
