/*
 * Field injector for AuthenticateActivity. It holds one provider per dependency and, on injection,
 * asks each for a value and writes it into the activity. Shared base-activity members go through
 * PelnenixActivityMembersInjector first, then the activity's own fields through the static setters
 * below. Some provider names do not match the types they carry or the fields they fill, so follow
 * the setter calls rather than the names.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.analytics.AuthAnalytics;
import com.pelnenix.sdk.analytics.SignInAnalytics;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.api.facebook.FacebookAuthHelper;
import com.pelnenix.sdk.auth.api.google.GoogleSignInHelper;
import com.pelnenix.sdk.foundations.PelnenixActivityMembersInjector;
import com.pelnenix.sdk.foundations.AppLifeCycle;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

public final class AuthenticateActivity_MembersInjector implements MembersInjector {
  /**
   * Field names here are not the target field names: loginApi fills socialAuthHandler, tokenApi
   * fills oauthHandler, analyticsEvents fills loginAnalytics and analyticsLogger fills
   * authAnalytics.
   */
  private Provider<AuthServices> authServices;

  private Provider<FacebookAuthHelper> loginApi;

  private Provider<GoogleSignInHelper> tokenApi;

  private Provider<SignInAnalytics> analyticsEvents;

  private Provider<AuthAnalytics> analyticsLogger;

  /**
   * Supplies an AccountUserService, which setCredentialValidator stores in the activity's
   * userService field.
   */
  private Provider<AccountUserService> credentialValidator;

  /**
   * Supplies the ClientInfo. It is resolved twice per injection: once for the base-class
   * configuration setter and once for the activity's configService.
   */
  private Provider<ClientInfo> credentialStore;

  private Provider<AppLifeCycle> appLifeCycle;

  private Provider<AdobeTracker> analyticsTracker;

  private Provider<EventBus> eventBus;

  private Provider<UserService> userService;

  /**
   * Supplies the AppSettings passed to the base-class setAppBuildConfig.
   */
  private Provider<AppSettings> sessionStore;

  public AuthenticateActivity_MembersInjector(Provider<AuthServices> authServices, Provider<FacebookAuthHelper> loginApi, Provider<GoogleSignInHelper> tokenApi, Provider<SignInAnalytics> analyticsEvents, Provider<AuthAnalytics> analyticsLogger, Provider<AccountUserService> credentialValidator, Provider<ClientInfo> credentialStore, Provider<AppLifeCycle> appLifeCycle, Provider<AdobeTracker> analyticsTracker, Provider<EventBus> eventBus, Provider<UserService> userService, Provider<AppSettings> sessionStore) {
    this.authServices = authServices;
    this.loginApi = loginApi;
    this.tokenApi = tokenApi;
    this.analyticsEvents = analyticsEvents;
    this.analyticsLogger = analyticsLogger;
    this.credentialValidator = credentialValidator;
    this.credentialStore = credentialStore;
    this.appLifeCycle = appLifeCycle;
    this.analyticsTracker = analyticsTracker;
    this.eventBus = eventBus;
    this.userService = userService;
    this.sessionStore = sessionStore;
  }

  @Override
  public void injectMembers(Object instance){
    // The cast is unchecked, so any object other than an AuthenticateActivity throws
    // ClassCastException.
    this.injectAuthenticateActivity((AuthenticateActivity) instance);
  }

  public void injectAuthenticateActivity (AuthenticateActivity instance) {
    // Base-class members are set before the activity's own. Each Provider.get runs at injection
    // time, so the bindings' scopes decide whether instances are shared with other objects.
    PelnenixActivityMembersInjector.setAppLifeCycle(instance, this.appLifeCycle.get());
    PelnenixActivityMembersInjector.setPageTrackAnalytics(instance, this.analyticsTracker.get());
    PelnenixActivityMembersInjector.setEventBus(instance, this.eventBus.get());
    PelnenixActivityMembersInjector.setUserService(instance, this.userService.get());
    PelnenixActivityMembersInjector.setFoundationConfiguration(instance, this.credentialStore.get());
    PelnenixActivityMembersInjector.setAppBuildConfig(instance, this.sessionStore.get());
    AuthenticateActivity_MembersInjector.setAuthServices(instance, this.authServices.get());
    AuthenticateActivity_MembersInjector.setLoginApi(instance, this.loginApi.get());
    AuthenticateActivity_MembersInjector.setGoogleLoginApi(instance, this.tokenApi.get());
    AuthenticateActivity_MembersInjector.setAnalyticsEvents(instance, this.analyticsEvents.get());
    AuthenticateActivity_MembersInjector.setAnalyticsLogger(instance, this.analyticsLogger.get());
    AuthenticateActivity_MembersInjector.setCredentialValidator(instance, this.credentialValidator.get());
    // This call is this class's own setFoundationConfiguration, which writes configService, not
    // the base-class setter of the same name used above.
    AuthenticateActivity_MembersInjector.setFoundationConfiguration(instance, this.credentialStore.get());
  }

  /**
   * The static setters assign fields directly, so those fields must stay non-private and visible
   * from this package.
   */
  public static void setAuthServices(AuthenticateActivity instance, AuthServices authServices) {
    instance.authServices = authServices;
  }

  public static void setLoginApi(AuthenticateActivity instance, FacebookAuthHelper loginApi) {
    instance.socialAuthHandler = loginApi;
  }

  public static void setGoogleLoginApi(AuthenticateActivity instance, GoogleSignInHelper oauthHandler) {
    instance.oauthHandler = oauthHandler;
  }

  public static void setAnalyticsEvents(AuthenticateActivity instance, SignInAnalytics analyticsEvents) {
    instance.loginAnalytics = analyticsEvents;
  }

  public static void setAnalyticsLogger(AuthenticateActivity instance, AuthAnalytics analyticsLogger) {
    instance.authAnalytics = analyticsLogger;
  }

  public static void setCredentialValidator(AuthenticateActivity instance, AccountUserService credentialValidator) {
    instance.userService = credentialValidator;
  }

  public static void setFoundationConfiguration(AuthenticateActivity instance, ClientInfo configService) {
    instance.configService = configService;
  }
}
