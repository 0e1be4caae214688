/*
 * Builds PushServerConfigs for the dependency injector, taking ClientInfo from the given provider
 * each time an instance is made.
 */
package com.pelnenix.sdk.pushnotifications.config;

import com.pelnenix.sdk.appconfig.ClientInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushServerConfigsFactory implements Factory<PushServerConfigs> {
  private final Provider<ClientInfo> settingsProvider;

  public PushServerConfigsFactory(Provider<ClientInfo> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PushServerConfigs get() {
    // Each call reads the provider again and builds a new object, so ClientInfo is read when get()
    // runs and not when the factory is created.
    return newInstance(settingsProvider);
  }

  public static PushServerConfigsFactory of(Provider<ClientInfo> settingsProvider) {
    return new PushServerConfigsFactory(settingsProvider);
  }

  public static PushServerConfigs newInstance(Provider<ClientInfo> settingsProvider) {
    return new PushServerConfigs(settingsProvider.get());
  }
}
