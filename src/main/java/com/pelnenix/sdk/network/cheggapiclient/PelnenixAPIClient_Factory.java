/*
 * Dagger-style factory for PelnenixAPIClient. It holds one Provider for each constructor argument
 * and, when asked, pulls a value from each to build a client. create only stores providers, and
 * newPelnenixAPIClient builds a client from values the caller already has.
 */
package com.pelnenix.sdk.network.cheggapiclient;

import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.TokenResponse;
import com.pelnenix.sdk.network.apiclient.MainThreadExecutor;
import com.pelnenix.sdk.network.apiclient.NetworkLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds PelnenixAPIClient from providers. get() creates a new client on every call, and this class
 * does no caching.
 */
public final class PelnenixAPIClient_Factory implements Factory<PelnenixAPIClient> {
  /**
   * Each provider is queried only inside provideInstance, so nothing is resolved when the factory
   * is created.
   */
  private final Provider<NetworkLayer> networkLayerProvider;

  private final Provider<RequestResolverManager> requestResolverManagerProvider;

  private final Provider<MainThreadExecutor> executorProvider;

  private final Provider<ClientInfo> configProvider;

  private final Provider<AppSettings> appBuildConfigProvider;

  /**
   * This supplies the TokenResponse that the client reads access tokens from when it submits
   * authenticated requests.
   */
  private final Provider<TokenResponse> accessTokenProvider;

  public PelnenixAPIClient_Factory(
      Provider<NetworkLayer> networkLayerProvider,
      Provider<RequestResolverManager> requestResolverManagerProvider,
      Provider<MainThreadExecutor> executorProvider,
      Provider<ClientInfo> configProvider,
      Provider<AppSettings> appBuildConfigProvider,
      Provider<TokenResponse> accessTokenProvider) {
    this.networkLayerProvider = networkLayerProvider;
    this.requestResolverManagerProvider = requestResolverManagerProvider;
    this.executorProvider = executorProvider;
    this.configProvider = configProvider;
    this.appBuildConfigProvider = appBuildConfigProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public PelnenixAPIClient get() {
    // Delegates to the static path, so both get() and provideInstance construct clients the same
    // way.
    return provideInstance(
        networkLayerProvider,
        requestResolverManagerProvider,
        executorProvider,
        configProvider,
        appBuildConfigProvider,
        accessTokenProvider);
  }

  /**
   * Each provider's get() is called exactly once per client, in constructor-argument order.
   * Because the constructor then runs initUserAgent, every call also resets the shared static
   * user-agent state.
   */
  public static PelnenixAPIClient provideInstance(
      Provider<NetworkLayer> networkLayerProvider,
      Provider<RequestResolverManager> requestResolverManagerProvider,
      Provider<MainThreadExecutor> executorProvider,
      Provider<ClientInfo> configProvider,
      Provider<AppSettings> appBuildConfigProvider,
      Provider<TokenResponse> accessTokenProvider) {
    return new PelnenixAPIClient(
        networkLayerProvider.get(),
        requestResolverManagerProvider.get(),
        executorProvider.get(),
        configProvider.get(),
        appBuildConfigProvider.get(),
        accessTokenProvider.get());
  }

  /**
   * Only wraps the providers, so no dependency is requested until get() is called.
   */
  public static PelnenixAPIClient_Factory create(
      Provider<NetworkLayer> networkLayerProvider,
      Provider<RequestResolverManager> requestResolverManagerProvider,
      Provider<MainThreadExecutor> executorProvider,
      Provider<ClientInfo> configProvider,
      Provider<AppSettings> appBuildConfigProvider,
      Provider<TokenResponse> accessTokenProvider) {
    return new PelnenixAPIClient_Factory(
        networkLayerProvider,
        requestResolverManagerProvider,
        executorProvider,
        configProvider,
        appBuildConfigProvider,
        accessTokenProvider);
  }

  /**
   * Skips providers entirely and passes the given values straight to the constructor.
   */
  public static PelnenixAPIClient newPelnenixAPIClient(
      NetworkLayer networkLayer,
      RequestResolverManager requestResolverManager,
      MainThreadExecutor executor,
      ClientInfo config,
      AppSettings appBuildConfig,
      TokenResponse accessTokenProvider) {
    return new PelnenixAPIClient(
        networkLayer,
        requestResolverManager,
        executor,
        config,
        appBuildConfig,
        accessTokenProvider);
  }
}
