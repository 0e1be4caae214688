/*
 * Builds a FacebookAuthHelper from a FacebookAuthManager, AuthServices, AuthAnalytics and
 * AccountUserService. These are pulled from their providers and passed, in that order, to
 * AuthModule.provideAuthBridge. AuthServicesFactory supplies the AuthServices type and itself also
 * depends on a FacebookAuthManager. Each get() runs the chain again through provideInstance and
 * the null-checking proxy method, so any reuse of instances depends on the providers and the
 * module.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.analytics.AuthAnalytics;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.api.facebook.FacebookAuthHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthApiFactory implements Factory<FacebookAuthHelper> {
  private final AuthModule module;

  private final Provider<FacebookAuthManager> facebookAuthManagerProvider;

  private final Provider<AuthServices> authServicesProvider;

  private final Provider<AuthAnalytics> analyticsProvider;

  /**
   * Despite its name, yields the AccountUserService handed to the module as the fourth argument.
   */
  private final Provider<AccountUserService> authPreferencesProvider;

  public AuthApiFactory(AuthModule module, Provider<FacebookAuthManager> facebookAuthManagerProvider,
      Provider<AuthServices> authServicesProvider, Provider<AuthAnalytics> analyticsProvider,
      Provider<AccountUserService> authPreferencesProvider) {
    this.module = module;
    this.facebookAuthManagerProvider = facebookAuthManagerProvider;
    this.authServicesProvider = authServicesProvider;
    this.analyticsProvider = analyticsProvider;
    this.authPreferencesProvider = authPreferencesProvider;
  }

  @Override
  public FacebookAuthHelper get() {
    return provideInstance(module, facebookAuthManagerProvider, authServicesProvider, analyticsProvider, authPreferencesProvider);
  }

  public static FacebookAuthHelper provideInstance(AuthModule module,
      Provider<FacebookAuthManager> facebookAuthManagerProvider, Provider<AuthServices> authServicesProvider,
      Provider<AuthAnalytics> analyticsProvider, Provider<AccountUserService> authPreferencesProvider) {
    // Providers are resolved left to right before the module runs; an exception from any one stops
    // the build there.
    return proxyProvideAuthBridge(module, facebookAuthManagerProvider.get(), authServicesProvider.get(), analyticsProvider.get(), authPreferencesProvider.get());
  }

  public static AuthApiFactory create(AuthModule module,
      Provider<FacebookAuthManager> facebookAuthManagerProvider, Provider<AuthServices> authServicesProvider,
      Provider<AuthAnalytics> analyticsProvider, Provider<AccountUserService> authPreferencesProvider) {
    return new AuthApiFactory(module, facebookAuthManagerProvider, authServicesProvider, analyticsProvider, authPreferencesProvider);
  }

  public static FacebookAuthHelper proxyProvideAuthBridge(AuthModule instance,
      FacebookAuthManager facebookAuthManager, AuthServices authServices, AuthAnalytics authAnalytics,
      AccountUserService accountUserService) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAuthBridge(facebookAuthManager, authServices, authAnalytics, accountUserService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
