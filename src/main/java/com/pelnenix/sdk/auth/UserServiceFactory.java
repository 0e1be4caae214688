/*
 * Creates a UserService from an AccountUserService via AuthModule.provideUserService; that
 * UserService is an input of ClientUserServiceFactory and SessionFactory.
 */
package com.pelnenix.sdk.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserServiceFactory implements Factory<UserService> {
  private final AuthModule module;

  /**
   * Named authPreferencesProvider but supplies the AccountUserService given to the module.
   */
  private final Provider<AccountUserService> authPreferencesProvider;

  public UserServiceFactory(AuthModule module,
      Provider<AccountUserService> authPreferencesProvider) {
    this.module = module;
    this.authPreferencesProvider = authPreferencesProvider;
  }

  @Override
  public UserService get() {
    return provideInstance(module, authPreferencesProvider);
  }

  public static UserService provideInstance(AuthModule module,
      Provider<AccountUserService> authPreferencesProvider) {
    // Resolves the provider first; if it throws, the module is not called.
    return proxyProvideUserService(module, authPreferencesProvider.get());
  }

  public static UserServiceFactory create(AuthModule module,
      Provider<AccountUserService> authPreferencesProvider) {
    return new UserServiceFactory(module, authPreferencesProvider);
  }

  public static UserService proxyProvideUserService(AuthModule instance,
      AccountUserService accountUserService) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideUserService(accountUserService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
