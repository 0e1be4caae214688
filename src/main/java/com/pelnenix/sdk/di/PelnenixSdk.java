/*
 * Holds the SDK's dependency-injection component and the application context in static fields and
 * exposes the component's services through static getters. init must run first. It stores the
 * context, sets up logging and the notification channel, builds the component from the passed
 * modules, publishes it and then injects the lazily created instance. Until then getInjector
 * returns null, and every service getter throws a NullPointerException because each one
 * dereferences the injector.
 */
package com.pelnenix.sdk.di;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;

import androidx.core.app.TaskStackBuilder;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.access.PelnenixAccessApi;
import com.pelnenix.sdk.analytics.AdobeAnalytics;
import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.analytics.AnalyticsManager;
import com.pelnenix.sdk.analytics.DefaultTracker;
import com.pelnenix.sdk.analytics.SignInAnalytics;
import com.pelnenix.sdk.analytics.storage.EventRepository;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ConfigModule;
import com.pelnenix.sdk.auth.AccountUserService;
import com.pelnenix.sdk.auth.AuthModule;
import com.pelnenix.sdk.auth.TaskStackBuilderModule;
import com.pelnenix.sdk.auth.TokenResponse;
import com.pelnenix.sdk.auth.UserInfoApi;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.hooks.HooksManager;
import com.pelnenix.sdk.i.subscription.SubscriptionManager;
import com.pelnenix.sdk.foundations.AppLifeCycle;
import com.pelnenix.sdk.inject.DaggerSDKInjector;
import com.pelnenix.sdk.inject.DebugToolsModule;
import com.pelnenix.sdk.inject.SDKInjector;
import com.pelnenix.sdk.inject.SDKModule;
import com.pelnenix.sdk.network.apiclient.NetworkLayer;
import com.pelnenix.sdk.network.bff.BFFAdapter;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;
import com.pelnenix.sdk.prefs.PreferenceStore;
import com.pelnenix.sdk.pushnotifications.config.PushServerConfigs;
import com.pelnenix.sdk.pushnotifications.context.ContextHolder;
import com.pelnenix.sdk.pushnotifications.notifications.tracking.NotificationTracker;
import com.pelnenix.sdk.ratedialog.EnumKeyResolver;
import com.pelnenix.sdk.ratedialog.RateAppDialogManager;
import com.pelnenix.sdk.ratedialog.RateAppModule;
import com.pelnenix.sdk.tos.TosRequestResolver;
import com.pelnenix.sdk.utils.PelnenixCookieManager;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PelnenixSdk {

  /**
   * Filled only when init injects the instance that getInstance returns; a PelnenixSdk built
   * through the implicit public constructor stays without it.
   */
  @Inject
  AnalyticsManager analyticsService;

  /**
   * Null until init assigns it. A later init call replaces it with a newly built component.
   */
  private static SDKInjector injector;

  private static PelnenixSdk instance;
  /**
   * Holds app.getApplicationContext() rather than the Application passed to init.
   */
  private static Context appContext;

  public static Context getAppContext() {
    return appContext;
  }

  public static PelnenixSdk getInstance() {
    // Created on the first call. init calls this too, so the instance it injects is the one later
    // callers receive.
    if(instance==null){
      instance = new PelnenixSdk();
    }
    return instance;
  }

  public static SDKInjector getInjector() {
    return injector;
  }

  /**
   * Needs only a context and runs before the component is built, so logging is set up before any
   * injected object is created.
   */
  private static void initSubsystems(Context context) {
    SdkSetupHelper.initLogging(context);
    SdkSetupHelper.initNoop(context);
    SdkSetupHelper.createNotificationChannel2(context);
  }

  public static void init(Application app, RateAppModule rateAppModule, AppSettings appSettings, TaskStackBuilder taskStackBuilder, Foundation foundation, List<String> refreshTokens) {
    // Assigned before anything else, so getAppContext already returns it while the subsystems and
    // the component are being set up.
    appContext = app.getApplicationContext();
    initSubsystems(app.getApplicationContext());

    // A null rateAppModule is replaced by the default one; the other arguments, refreshTokens
    // included, go into their modules without null checks.
    if (rateAppModule == null) {
      rateAppModule = createDefaultRateAppModule();
    }

    DaggerSDKInjector.Builder builder = DaggerSDKInjector.builder()
            .authModule(createAuthModule(refreshTokens))
            .taskBuilderModule(new TaskStackBuilderModule(taskStackBuilder))
            .rateAppDialogModule(rateAppModule)
            .configManagerModule(new ConfigModule(foundation))
            .debugToolsModule(new DebugToolsModule(app))
            .sDKModule(createSdkModule(app, appSettings));

    SDKInjector sdkInjector = builder.build();
    // The component is published before the instance is injected, so code that runs during
    // injection can already reach it through getInjector.
    injector = sdkInjector;
    // On a repeated init the same instance is injected again and receives the new component's
    // AnalyticsManager.
    sdkInjector.inject(getInstance());
  }

  public static AccountManager getAccountManager() {
    return injector.getAccountManager();
  }

  public static PreferenceStore getPersistentStorage() {
    return injector.getPersistentStorage();
  }

  /**
   * getOauthAccessTokenProvider and getAccessTokenProvider make the same injector call.
   */
  public static TokenResponse getOauthAccessTokenProvider() {
    return injector.getOuthAccessTokenProvider();
  }

  public static AppLifeCycle getAppLifeCycle() {
    return injector.getAppLifeCycle();
  }

  public static PelnenixAPIClient getPelnenixAPIClient() {
    return injector.getPelnenixAPIClient();
  }

  public static UserService getUserService() {
    return injector.getUserService();
  }

  public static AdobeTracker getPageTrackAnalytics() {
    return injector.getPageTrackAnalytics();
  }

  public static TokenResponse getAccessTokenProvider() {
    return injector.getOuthAccessTokenProvider();
  }

  public static AdobeAnalytics getSubscriptionAnalytics() {
    return injector.getSubscriptionAnalytics();
  }

  public static UserInfoApi getUserServiceApi() {
    return injector.getUserServiceApi();
  }

  public static TaskStackBuilder getTaskStackBuilder() {
    return injector.getTaskStackBuilder();
  }

  public static PelnenixAccessApi getAssetAccessApi() {
    return injector.getAssetAccessApiImpl();
  }

  public static EventRepository getAnalyticsDataManager() {
    return injector.getAnalyticsDataManager();
  }

  public static NetworkLayer getNetworkLayer() {
    return injector.getNetworkLayer();
  }

  public static AnalyticsManager getAnalyticsService() {
    return injector.getAnalyticsService();
  }

  public static SignInAnalytics getSigninAnalytics() {
    return injector.getSigninAnalytics();
  }

  public static SubscriptionManager getSubscriptionManager() {
    return injector.getSubscriptionManager();
  }

  public static NotificationTracker getNotificationPresenter() {
    return injector.getNotificationPresenter();
  }

  public static PelnenixCookieManager getPelnenixCookieManager() {
    return injector.getPelnenixCookieManager();
  }

  public static ContextHolder getMessageExtractor() {
    return injector.getMessageExtractor();
  }

  public static PushServerConfigs getConfiguration() {
    return injector.getConfiguration();
  }

  public static AccountUserService getPelnenixAccountManager() {
    return injector.getPelnenixAccountManager();
  }

  public static RateAppDialogManager getRateAppDialogController() {
    return injector.getRateAppDialogController();
  }

  private static RateAppModule createDefaultRateAppModule() {
    // Uses HashMap::new as the map supplier, so each call of the supplier yields a new empty map.
    return new RateAppModule(new EnumKeyResolver(), HashMap::new);
  }

  public static TosRequestResolver getTosService() {
    return injector.getTOSService();
  }

  private static AuthModule createAuthModule(List<String> refreshTokens) {
    return new AuthModule(refreshTokens);
  }

  private static SDKModule createSdkModule(Application app, AppSettings appSettings) {
    return new SDKModule(app, appSettings);
  }

  public static BFFAdapter getBffAdapter(){
    return injector.getBFFAdapter();
  }

  public static DefaultTracker getAppLinkingAnalytics() {
    return injector.getAppLinkingAnalytics();
  }

  public static AuthServices getAuthServices() {
    return injector.getAuthServices();
  }

  public static HooksManager getHooksManager() {
    return injector.getHooksManager();
  }
}
