/*
 * Dagger factory for NetworkLayer. It keeps one provider per constructor argument and resolves all
 * four only when an instance is asked for, in the constructor's order: context, executor, network,
 * settings. Each get() or provideInstance() call builds a new NetworkLayer, and each construction
 * creates a request queue and may start PerimeterX.
 */
package com.pelnenix.sdk.network.apiclient;

import android.content.Context;

import com.android.volley.Network;
import com.pelnenix.sdk.appconfig.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkLayer_Factory implements Factory<NetworkLayer> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<MainThreadExecutor> executorProvider;
  private final javax.inject.Provider<Network> networkProvider;
  private final javax.inject.Provider<AppSettings> appBuildConfigProvider;

  public NetworkLayer_Factory(
      Provider<Context> contextProvider,
      Provider<MainThreadExecutor> executorProvider,
      Provider<Network> networkProvider,
      Provider<AppSettings> appBuildConfigProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.networkProvider = networkProvider;
    this.appBuildConfigProvider = appBuildConfigProvider;
  }

  @Override
  public NetworkLayer get() {
    return provideInstance(
        contextProvider, executorProvider, networkProvider, appBuildConfigProvider);
  }

  public static NetworkLayer provideInstance(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MainThreadExecutor> executorProvider,
      javax.inject.Provider<Network> networkProvider,
      javax.inject.Provider<AppSettings> appBuildConfigProvider) {
    return new NetworkLayer(
        contextProvider.get(), executorProvider.get(), networkProvider.get(), appBuildConfigProvider.get());
  }

  public static NetworkLayer_Factory create(
      Provider<Context> contextProvider,
      Provider<MainThreadExecutor> executorProvider,
      Provider<Network> networkProvider,
      Provider<AppSettings> appBuildConfigProvider) {
    // Unlike MainThreadExecutor_Factory's shared instance, create() returns a new factory on each
    // call.
    return new NetworkLayer_Factory(contextProvider, executorProvider, networkProvider, appBuildConfigProvider);
  }

  public static NetworkLayer newNetworkLayer(
      Context context, MainThreadExecutor executor, Network network, AppSettings appBuildConfig) {
    // Skips the providers entirely; the caller supplies ready-made arguments.
    return new NetworkLayer(context, executor, network, appBuildConfig);
  }
}
