/*
 * Produces a TokenResponse by taking an AccountUserService from its provider and asking
 * AuthModule.provideOAuthToken for the token, with a null result rejected.
 */
package com.pelnenix.sdk.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthPreferencesFactory implements Factory<TokenResponse> {
  private final AuthModule module;

  /**
   * Holds the AccountUserService source; the same type feeds UserServiceFactory, SessionFactory,
   * AuthServicesFactory and the sign-in helper factories in this package.
   */
  private final Provider<AccountUserService> authPreferencesProvider;

  public AuthPreferencesFactory(AuthModule module,
      Provider<AccountUserService> authPreferencesProvider) {
    this.module = module;
    this.authPreferencesProvider = authPreferencesProvider;
  }

  @Override
  public TokenResponse get() {
    return provideInstance(module, authPreferencesProvider);
  }

  public static TokenResponse provideInstance(AuthModule module,
      Provider<AccountUserService> authPreferencesProvider) {
    return proxyProvideOAuthToken(module, authPreferencesProvider.get());
  }

  public static AuthPreferencesFactory create(AuthModule module,
      Provider<AccountUserService> authPreferencesProvider) {
    return new AuthPreferencesFactory(module, authPreferencesProvider);
  }

  public static TokenResponse proxyProvideOAuthToken(AuthModule instance,
      AccountUserService authPreferences) {
    // The module is consulted on every call, so nothing here keeps a token; a null return throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOAuthToken(authPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
