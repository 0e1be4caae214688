/*
 * Dagger factory for the Network binding. get() asks configProvider for a ClientInfo and passes it
 * to the module's provideNetwork method.
 */
package com.pelnenix.sdk.network;

import com.android.volley.Network;
import com.pelnenix.sdk.appconfig.ClientInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BasicNetworkModule_ProvideNetworkFactory implements Factory<Network> {
  private final BasicNetworkModule module;
  private final Provider<ClientInfo> configProvider;

  public BasicNetworkModule_ProvideNetworkFactory(BasicNetworkModule module, Provider<ClientInfo> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Network get() {
    return provideInstance(module, configProvider);
  }

  public static Network provideInstance(BasicNetworkModule module, Provider<ClientInfo> configProvider) {
    // The config is fetched on every call, and provideNetwork builds a new BasicNetwork each time,
    // so no instance is shared between calls.
    return proxyProvideNetwork(module, configProvider.get());
  }

  public static BasicNetworkModule_ProvideNetworkFactory create(BasicNetworkModule module, Provider<ClientInfo> configProvider) {
    return new BasicNetworkModule_ProvideNetworkFactory(module, configProvider);
  }

  public static Network proxyProvideNetwork(BasicNetworkModule instance, ClientInfo config) {
    // A null from provideNetwork raises an exception here with this message instead of being
    // handed to injection.
    return Preconditions.checkNotNull(instance.provideNetwork(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
