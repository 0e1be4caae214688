/*
 * Builds SuperAuthResolver instances from seven providers kept in fields named without a Provider
 * suffix. get passes the providers to newInstance, which calls get on each one once and feeds the
 * results to the SuperAuthResolver constructor by position. Nothing is cached, so every get yields
 * a new resolver.
 */
package com.pelnenix.sdk.auth;

import android.accounts.AccountManager;
import android.content.Context;

import com.pelnenix.sdk.appconfig.ClientInfo;

import dagger.internal.Factory;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

public final class SuperAuthResolver_Factory implements Factory<SuperAuthResolver> {
  private final Provider<Context> context;

  /**
   * This slot carries the SuperAuthApi, the client for the token, sign-up and reset endpoints. It
   * is the one argument whose type differs from OAuthResolver_Factory, which puts an
   * ApiErrorChecker here.
   */
  private final Provider<SuperAuthApi> superAuthApi;

  private final Provider<AccountUserService> pelnenixAccountManager;

  private final Provider<AccountManager> accountManager;

  private final Provider<ClientInfo> networkConfig;

  private final Provider<EventBus> eventBus;

  /**
   * Although named tokenStore, this field provides a SuperAuthManager, passed as the seventh and
   * last constructor argument.
   */
  private final Provider<SuperAuthManager> tokenStore;

  public SuperAuthResolver_Factory(
      Provider<Context> contextProvider,
      Provider<SuperAuthApi> superAuthApiProvider,
      Provider<AccountUserService> pelnenixAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ClientInfo> networkConfigProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SuperAuthManager> tokenStoreProvider) {
    this.context = contextProvider;
    this.superAuthApi = superAuthApiProvider;
    this.pelnenixAccountManager = pelnenixAccountManagerProvider;
    this.accountManager = accountManagerProvider;
    this.networkConfig = networkConfigProvider;
    this.eventBus = eventBusProvider;
    this.tokenStore = tokenStoreProvider;
  }

  @Override
  public SuperAuthResolver get() {
    return newInstance(context, superAuthApi, pelnenixAccountManager, accountManager, networkConfig, eventBus, tokenStore);
  }

  public static SuperAuthResolver_Factory create(
      Provider<Context> contextProvider,
      Provider<SuperAuthApi> superAuthApiProvider,
      Provider<AccountUserService> pelnenixAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ClientInfo> networkConfigProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SuperAuthManager> tokenStoreProvider) {
    return new SuperAuthResolver_Factory(contextProvider, superAuthApiProvider, pelnenixAccountManagerProvider, accountManagerProvider, networkConfigProvider, eventBusProvider, tokenStoreProvider);
  }

  public static SuperAuthResolver newInstance(
      Provider<Context> context,
      Provider<SuperAuthApi> superAuthApi,
      Provider<AccountUserService> pelnenixAccountManager,
      Provider<AccountManager> accountManager,
      Provider<ClientInfo> networkConfig,
      Provider<EventBus> eventBus,
      Provider<SuperAuthManager> tokenStore) {
    // The order must match the SuperAuthResolver constructor: context, SuperAuthApi, account
    // service, Android AccountManager, client info, event bus, SuperAuthManager.
    return new SuperAuthResolver(context.get(), superAuthApi.get(), pelnenixAccountManager.get(), accountManager.get(), networkConfig.get(), eventBus.get(), tokenStore.get());
  }
}
