/*
 * Builds OAuthResolver instances from seven providers, stored in fields named after the resolver's
 * parameters rather than with a Provider suffix. get passes all seven providers to newInstance,
 * which resolves each one and calls the OAuthResolver constructor by position. Nothing is cached
 * here, so each get produces a new resolver with freshly requested dependencies.
 */
package com.pelnenix.sdk.auth;

import android.accounts.AccountManager;
import android.content.Context;

import com.pelnenix.sdk.appconfig.ClientInfo;

import dagger.internal.Factory;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

public final class OAuthResolver_Factory implements Factory<OAuthResolver> {
  private final Provider<Context> context;

  /**
   * Despite its name, this field is the provider of the ApiErrorChecker, the resolver's second
   * constructor argument.
   */
  private final Provider<ApiErrorChecker> authTokenProvider;

  private final Provider<AccountUserService> pelnenixAccountManager;

  private final Provider<AccountManager> accountManager;

  private final Provider<ClientInfo> networkConfig;

  private final Provider<EventBus> eventBus;

  private final Provider<SuperAuthManager> tokenStore;

  public OAuthResolver_Factory(
      Provider<Context> contextProvider,
      Provider<ApiErrorChecker> authTokenProviderProvider,
      Provider<AccountUserService> pelnenixAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ClientInfo> networkConfigProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SuperAuthManager> tokenStoreProvider) {
    this.context = contextProvider;
    this.authTokenProvider = authTokenProviderProvider;
    this.pelnenixAccountManager = pelnenixAccountManagerProvider;
    this.accountManager = accountManagerProvider;
    this.networkConfig = networkConfigProvider;
    this.eventBus = eventBusProvider;
    this.tokenStore = tokenStoreProvider;
  }

  @Override
  public OAuthResolver get() {
    return newInstance(context, authTokenProvider, pelnenixAccountManager, accountManager, networkConfig, eventBus, tokenStore);
  }

  /**
   * Equivalent to calling the constructor with the same arguments; no provider is resolved until
   * get runs.
   */
  public static OAuthResolver_Factory create(
      Provider<Context> contextProvider,
      Provider<ApiErrorChecker> authTokenProviderProvider,
      Provider<AccountUserService> pelnenixAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ClientInfo> networkConfigProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SuperAuthManager> tokenStoreProvider) {
    return new OAuthResolver_Factory(contextProvider, authTokenProviderProvider, pelnenixAccountManagerProvider, accountManagerProvider, networkConfigProvider, eventBusProvider, tokenStoreProvider);
  }

  public static OAuthResolver newInstance(
      Provider<Context> context,
      Provider<ApiErrorChecker> authTokenProvider,
      Provider<AccountUserService> pelnenixAccountManager,
      Provider<AccountManager> accountManager,
      Provider<ClientInfo> networkConfig,
      Provider<EventBus> eventBus,
      Provider<SuperAuthManager> tokenStore) {
    // Arguments follow the OAuthResolver constructor order: context, error checker, account
    // service, Android AccountManager, client info, event bus, SuperAuthManager. If that
    // constructor is reordered, this call must change to match.
    return new OAuthResolver(context.get(), authTokenProvider.get(), pelnenixAccountManager.get(), accountManager.get(), networkConfig.get(), eventBus.get(), tokenStore.get());
  }
}
