/*
 * Assembles the AuthServices object from seven collaborators: an AuthEventPoster, HooksManager,
 * SuperAuthApi, UserInfoApi, SignInAnalytics, AccountUserService and FacebookAuthManager. get()
 * forwards the stored providers to provideInstance, which resolves each one in that order. The
 * results go to AuthModule.provideAuthServices through the null-checking proxy method.
 * EventBusFactory and ApiClientFactory supply the AuthEventPoster and UserInfoApi types. The
 * AuthServices produced here is in turn a dependency of AuthApiCFactory and AuthApiFactory.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.analytics.SignInAnalytics;
import com.pelnenix.sdk.auth.api.AuthEventPoster;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.hooks.HooksManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthServicesFactory implements Factory<AuthServices> {
  private final AuthModule module;

  /**
   * Named authApiProvider but supplies the AuthEventPoster, passed first to the module.
   */
  private final Provider<AuthEventPoster> authApiProvider;

  private final Provider<HooksManager> hooksManagerProvider;

  private final Provider<SuperAuthApi> superAuthApiProvider;

  private final Provider<UserInfoApi> userInfoApiProvider;

  private final Provider<SignInAnalytics> signInAnalyticsProvider;

  /**
   * Supplies the AccountUserService despite its name; it is the sixth module argument.
   */
  private final Provider<AccountUserService> authPreferencesProvider;

  private final Provider<FacebookAuthManager> facebookAuthManagerProvider;

  public AuthServicesFactory(AuthModule module, Provider<AuthEventPoster> authApiProvider,
      Provider<HooksManager> hooksManagerProvider, Provider<SuperAuthApi> superAuthApiProvider,
      Provider<UserInfoApi> userInfoApiProvider, Provider<SignInAnalytics> signInAnalyticsProvider,
      Provider<AccountUserService> authPreferencesProvider,
      Provider<FacebookAuthManager> facebookAuthManagerProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
    this.hooksManagerProvider = hooksManagerProvider;
    this.superAuthApiProvider = superAuthApiProvider;
    this.userInfoApiProvider = userInfoApiProvider;
    this.signInAnalyticsProvider = signInAnalyticsProvider;
    this.authPreferencesProvider = authPreferencesProvider;
    this.facebookAuthManagerProvider = facebookAuthManagerProvider;
  }

  @Override
  public AuthServices get() {
    // No result is kept, so each call resolves all seven providers and builds through the module
    // again.
    return provideInstance(module, authApiProvider, hooksManagerProvider, superAuthApiProvider, userInfoApiProvider, signInAnalyticsProvider, authPreferencesProvider, facebookAuthManagerProvider);
  }

  public static AuthServices provideInstance(AuthModule module,
      Provider<AuthEventPoster> authApiProvider, Provider<HooksManager> hooksManagerProvider,
      Provider<SuperAuthApi> superAuthApiProvider, Provider<UserInfoApi> userInfoApiProvider,
      Provider<SignInAnalytics> signInAnalyticsProvider, Provider<AccountUserService> authPreferencesProvider,
      Provider<FacebookAuthManager> facebookAuthManagerProvider) {
    // Resolution runs left to right, from the AuthEventPoster provider to the FacebookAuthManager
    // provider; if one throws, the later ones are not asked and no AuthServices is built.
    return proxyProvideAuthServices(module, authApiProvider.get(), hooksManagerProvider.get(), superAuthApiProvider.get(), userInfoApiProvider.get(), signInAnalyticsProvider.get(), authPreferencesProvider.get(), facebookAuthManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; callers can hold the factory as a Provider and call get()
   * later.
   */
  public static AuthServicesFactory create(AuthModule module,
      Provider<AuthEventPoster> authApiProvider, Provider<HooksManager> hooksManagerProvider,
      Provider<SuperAuthApi> superAuthApiProvider, Provider<UserInfoApi> userInfoApiProvider,
      Provider<SignInAnalytics> signInAnalyticsProvider, Provider<AccountUserService> authPreferencesProvider,
      Provider<FacebookAuthManager> facebookAuthManagerProvider) {
    return new AuthServicesFactory(module, authApiProvider, hooksManagerProvider, superAuthApiProvider, userInfoApiProvider, signInAnalyticsProvider, authPreferencesProvider, facebookAuthManagerProvider);
  }

  public static AuthServices proxyProvideAuthServices(AuthModule instance,
      AuthEventPoster authEventPoster, HooksManager hooksManager, SuperAuthApi superAuthApi,
      UserInfoApi userInfoApi, SignInAnalytics signInAnalytics,
      AccountUserService accountUserService, FacebookAuthManager facebookAuthManager) {
    // Throws a NullPointerException with this message if provideAuthServices returns null.
    return Preconditions.checkNotNull(instance.provideAuthServices(authEventPoster, hooksManager, superAuthApi, userInfoApi, signInAnalytics, accountUserService, facebookAuthManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
