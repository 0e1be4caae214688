/*
 * Dagger factory for PelnenixCookieManager. It holds a Context provider and a ClientInfo provider
 * from construction or from create(). newPelnenixCookieManager() builds an instance from values
 * the caller passes in, with no providers involved.
 */
package com.pelnenix.sdk.utils;

import android.content.Context;

import com.pelnenix.sdk.appconfig.ClientInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() takes a Context and a ClientInfo from the providers and builds a new
 * PelnenixCookieManager.
 */
public final class PelnenixCookieManager_Factory implements Factory<PelnenixCookieManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ClientInfo> foundationConfigurationProvider;

  public PelnenixCookieManager_Factory(Provider<Context> contextProvider, Provider<ClientInfo> foundationConfigurationProvider) {
    this.contextProvider = contextProvider;
    this.foundationConfigurationProvider = foundationConfigurationProvider;
  }

  @Override
  public PelnenixCookieManager get() {
    return provideInstance(contextProvider, foundationConfigurationProvider);
  }

  public static PelnenixCookieManager provideInstance(Provider<Context> contextProvider, Provider<ClientInfo> foundationConfigurationProvider) {
    // Both providers are queried on each call, so every instance gets whatever values they hand
    // out at that moment.
    return new PelnenixCookieManager(contextProvider.get(), foundationConfigurationProvider.get());
  }

  public static PelnenixCookieManager_Factory create(Provider<Context> contextProvider, Provider<ClientInfo> foundationConfigurationProvider) {
    return new PelnenixCookieManager_Factory(contextProvider, foundationConfigurationProvider);
  }

  /**
   * This path bypasses the providers entirely, so the caller must supply a usable Context and
   * ClientInfo.
   */
  public static PelnenixCookieManager newPelnenixCookieManager(Context context, ClientInfo foundationConfiguration) {
    return new PelnenixCookieManager(context, foundationConfiguration);
  }
}
