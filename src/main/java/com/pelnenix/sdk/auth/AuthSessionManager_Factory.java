/*
 * Builds AuthSessionManager instances from four providers. get delegates to newInstance, which
 * calls get once on each provider and passes the results to the constructor in this order: user
 * service, account service, cookie manager, event bus. Each call to get therefore constructs a new
 * manager, and each new manager registers itself on the event bus it receives.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.utils.PelnenixCookieManager;

import dagger.internal.Factory;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

public final class AuthSessionManager_Factory implements Factory<AuthSessionManager> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<AccountUserService> pelnenixAccountManagerProvider;

  private final Provider<PelnenixCookieManager> cookieManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public AuthSessionManager_Factory(
      Provider<UserService> userServiceProvider,
      Provider<AccountUserService> pelnenixAccountManagerProvider,
      Provider<PelnenixCookieManager> cookieManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.userServiceProvider = userServiceProvider;
    this.pelnenixAccountManagerProvider = pelnenixAccountManagerProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AuthSessionManager get() {
    return newInstance(userServiceProvider, pelnenixAccountManagerProvider, cookieManagerProvider, eventBusProvider);
  }

  /**
   * Equivalent to the constructor: it only keeps the provider objects and resolves nothing until
   * get is called.
   */
  public static AuthSessionManager_Factory create(
      Provider<UserService> userServiceProvider,
      Provider<AccountUserService> pelnenixAccountManagerProvider,
      Provider<PelnenixCookieManager> cookieManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new AuthSessionManager_Factory(userServiceProvider, pelnenixAccountManagerProvider, cookieManagerProvider, eventBusProvider);
  }

  public static AuthSessionManager newInstance(
      Provider<UserService> userService,
      Provider<AccountUserService> pelnenixAccountManager,
      Provider<PelnenixCookieManager> cookieManager,
      Provider<EventBus> eventBus) {
    // The order must match the AuthSessionManager constructor; UserService and AccountUserService
    // are different types, so swapping them would not compile.
    return new AuthSessionManager(userService.get(), pelnenixAccountManager.get(), cookieManager.get(), eventBus.get());
  }
}
