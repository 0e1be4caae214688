/*
 * Dagger factory for ClientInfo that stores its two providers and caches nothing. Each get call
 * resolves the Context and AppSettings providers again and builds a new ClientInfo from them.
 * create and newInstance are static entry points over the same construction.
 */
package com.pelnenix.sdk.appconfig;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientInfoFactory implements Factory<ClientInfo> {
  private final Provider<Context> contextProvider;
  private final Provider<AppSettings> settingsProvider;

  public ClientInfoFactory(Provider<Context> contextProvider, Provider<AppSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ClientInfo get() {
    return newInstance(this.contextProvider, this.settingsProvider);
  }

  public static ClientInfo newInstance(Provider<Context> contextProvider,
                                   Provider<AppSettings> settingsProvider) {
    return new ClientInfo(contextProvider.get(), settingsProvider.get());
  }

  public static ClientInfoFactory create(Provider<Context> contextProvider, Provider<AppSettings> settingsProvider) {
    return new ClientInfoFactory(contextProvider, settingsProvider);
  }
}
