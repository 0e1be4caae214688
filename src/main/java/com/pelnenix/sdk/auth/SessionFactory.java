/*
 * Builds an AuthSessionManager from a UserService, an AccountUserService, a PelnenixCookieManager
 * and an EventBus, resolved in that order and passed to AuthModule.provideSessionService. The
 * UserService is the type UserServiceFactory makes from an AccountUserService. The session manager
 * built here is the input ObjectListFactory passes to provideAuthListeners. get() delegates to
 * provideInstance, which resolves the providers and calls the null-checking proxy method, with
 * nothing remembered between calls.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.utils.PelnenixCookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SessionFactory implements Factory<AuthSessionManager> {
  private final AuthModule module;

  private final Provider<UserService> userServiceProvider;

  /**
   * Named authPreferencesProvider; it supplies the AccountUserService passed second to the module.
   */
  private final Provider<AccountUserService> authPreferencesProvider;

  private final Provider<PelnenixCookieManager> cookieManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public SessionFactory(AuthModule module, Provider<UserService> userServiceProvider,
      Provider<AccountUserService> authPreferencesProvider,
      Provider<PelnenixCookieManager> cookieManagerProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.authPreferencesProvider = authPreferencesProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AuthSessionManager get() {
    return provideInstance(module, userServiceProvider, authPreferencesProvider, cookieManagerProvider, eventBusProvider);
  }

  public static AuthSessionManager provideInstance(AuthModule module,
      Provider<UserService> userServiceProvider, Provider<AccountUserService> authPreferencesProvider,
      Provider<PelnenixCookieManager> cookieManagerProvider, Provider<EventBus> eventBusProvider) {
    // A throwing provider stops the build before the module runs; the providers after it are not
    // asked.
    return proxyProvideSessionService(module, userServiceProvider.get(), authPreferencesProvider.get(), cookieManagerProvider.get(), eventBusProvider.get());
  }

  public static SessionFactory create(AuthModule module, Provider<UserService> userServiceProvider,
      Provider<AccountUserService> authPreferencesProvider,
      Provider<PelnenixCookieManager> cookieManagerProvider, Provider<EventBus> eventBusProvider) {
    return new SessionFactory(module, userServiceProvider, authPreferencesProvider, cookieManagerProvider, eventBusProvider);
  }

  public static AuthSessionManager proxyProvideSessionService(AuthModule instance,
      UserService userService, AccountUserService authPreferences,
      PelnenixCookieManager pelnenixCookieManager, EventBus eventBus) {
    // A null session manager from the module is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideSessionService(userService, authPreferences, pelnenixCookieManager, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
