/*
 * Builds a GoogleSignInHelper from four dependencies and passes them to
 * AuthModule.provideAuthCoordinator. They are resolved from their providers in this order:
 * AuthServices, AppSettings, AuthAnalytics and AccountUserService. The AuthServices it needs is
 * the type AuthServicesFactory supplies. get() delegates to the static provideInstance, which
 * resolves the providers, and the static proxy method makes the module call and rejects a null
 * result.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.analytics.AuthAnalytics;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.api.google.GoogleSignInHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthApiCFactory implements Factory<GoogleSignInHelper> {
  private final AuthModule module;

  private final Provider<AuthServices> authServicesProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<AuthAnalytics> analyticsProvider;

  /**
   * Named authPreferencesProvider but supplies the AccountUserService, the last argument of the
   * module call.
   */
  private final Provider<AccountUserService> authPreferencesProvider;

  public AuthApiCFactory(AuthModule module, Provider<AuthServices> authServicesProvider,
      Provider<AppSettings> appSettingsProvider, Provider<AuthAnalytics> analyticsProvider,
      Provider<AccountUserService> authPreferencesProvider) {
    this.module = module;
    this.authServicesProvider = authServicesProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.authPreferencesProvider = authPreferencesProvider;
  }

  @Override
  public GoogleSignInHelper get() {
    // Nothing is stored between calls, so each get() repeats the whole chain.
    return provideInstance(module, authServicesProvider, appSettingsProvider, analyticsProvider, authPreferencesProvider);
  }

  public static GoogleSignInHelper provideInstance(AuthModule module,
      Provider<AuthServices> authServicesProvider, Provider<AppSettings> appSettingsProvider,
      Provider<AuthAnalytics> analyticsProvider, Provider<AccountUserService> authPreferencesProvider) {
    // Arguments are evaluated left to right, so if one provider throws, the providers after it are
    // not asked and the module is not called.
    return proxyProvideAuthCoordinator(module, authServicesProvider.get(), appSettingsProvider.get(), analyticsProvider.get(), authPreferencesProvider.get());
  }

  public static AuthApiCFactory create(AuthModule module,
      Provider<AuthServices> authServicesProvider, Provider<AppSettings> appSettingsProvider,
      Provider<AuthAnalytics> analyticsProvider, Provider<AccountUserService> authPreferencesProvider) {
    return new AuthApiCFactory(module, authServicesProvider, appSettingsProvider, analyticsProvider, authPreferencesProvider);
  }

  public static GoogleSignInHelper proxyProvideAuthCoordinator(AuthModule instance,
      AuthServices authServices, AppSettings appSettings, AuthAnalytics authAnalytics,
      AccountUserService accountUserService) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null; otherwise the helper is returned unchanged.
    return Preconditions.checkNotNull(instance.provideAuthCoordinator(authServices, appSettings, authAnalytics, accountUserService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
