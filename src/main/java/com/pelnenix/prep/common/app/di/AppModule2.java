/*
 * Dagger module that holds application-wide services created outside the graph and offers them for
 * injection. The constructor receives each service once and stores it in a final field, and nearly
 * every @Provides method returns its field unchanged, so the graph only hands these objects
 * around. Two methods differ: provideAssetAccessApi casts its field to AccessApi, and
 * provideEventBus ignores the fields and returns EventBus.getDefault(). The factory classes call
 * these methods by name from get() and null-check the result, so a null constructor argument shows
 * up as a NullPointerException only when that binding is requested through them.
 */
package com.pelnenix.prep.common.app.di;

import android.accounts.AccountManager;

import androidx.core.app.TaskStackBuilder;

import com.pelnenix.sdk.access.AccessApi;
import com.pelnenix.sdk.access.PelnenixAccessApi;
import com.pelnenix.sdk.analytics.AdobeAnalytics;
import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.analytics.AnalyticsManager;
import com.pelnenix.sdk.analytics.DefaultTracker;
import com.pelnenix.sdk.analytics.SignInAnalytics;
import com.pelnenix.sdk.analytics.storage.EventRepository;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.auth.AccountUserService;
import com.pelnenix.sdk.auth.TokenResponse;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.UserInfoApi;
import com.pelnenix.sdk.auth.hooks.HooksManager;
import com.pelnenix.sdk.i.subscription.SubscriptionManager;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.foundations.AppLifeCycle;
import com.pelnenix.sdk.network.apiclient.NetworkLayer;
import com.pelnenix.sdk.network.bff.BFFAdapter;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;
import com.pelnenix.sdk.prefs.PreferenceStore;
import com.pelnenix.sdk.pushnotifications.config.PushServerConfigs;
import com.pelnenix.sdk.pushnotifications.context.ContextHolder;
import com.pelnenix.sdk.pushnotifications.notifications.tracking.NotificationTracker;
import com.pelnenix.sdk.ratedialog.RateAppDialogManager;
import com.pelnenix.sdk.tos.TosRequestResolver;
import com.pelnenix.sdk.utils.PelnenixCookieManager;

import org.greenrobot.eventbus.EventBus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The constructor takes arguments and there is no no-argument one, so Dagger cannot build this
 * module itself; the component must be given an instance built with the constructor below.
 */
@Module
public final class AppModule2 {
    /**
     * Every field is final and set once in the constructor; the provider methods only read them.
     */
    private final UserService userService;
    private final RateAppDialogManager<?> rateAppDialogController;
    private final TokenResponse oauthAccessTokenProvider;
    private final PreferenceStore persistentStorage;
    private final AccountManager accountManager;
    private final TaskStackBuilder taskStackBuilder;
    private final UserInfoApi userServiceApi;
    private final SubscriptionManager subscriptionManager;
    /**
     * Stored under its concrete type but exposed only as AccessApi through provideAssetAccessApi.
     */
    private final PelnenixAccessApi assetAccessApi;
    private final TokenResponse legacyAccessTokenProvider;
    private final EventRepository analyticsDataManager;
    private final AppSettings appBuildConfig;
    private final NetworkLayer networkLayer;
    private final DefaultTracker appLinkingAnalytics;
    private final AnalyticsManager analyticsService;
    private final AppLifeCycle appLifeCycle;
    private final PelnenixAPIClient pelnenixApiClient;
    private final PelnenixCookieManager pelnenixCookieManager;
    private final PushServerConfigs pushConfiguration;
    private final ContextHolder pushMessageExtractor;
    private final NotificationTracker notificationPresenter;
    private final AdobeTracker pageTrackAnalytics;
    private final SignInAnalytics signinAnalytics;
    private final AdobeAnalytics subscriptionAnalytics;
    private final TosRequestResolver tosService;
    private final AccountUserService pelnenixAccountManager;
    private final BFFAdapter bffAdapter;
    private final HooksManager hooksManager;
    private final AuthServices authServices;

    /**
     * Arguments are stored as given, with no null checks. Some parameter names differ from field
     * names (accessOuthTokenProvider, analyticsDataManagerImpl, iAppBuildConfig,
     * pelnenixAPIClient, configuration, messageExtractor), so the assignments below are the
     * mapping to follow. The third and tenth parameters are both TokenResponse, so swapping them
     * at a call site still compiles but swaps the oauth and legacy bindings.
     */
    public AppModule2(UserService userService, RateAppDialogManager<?> rateAppDialogController, TokenResponse accessOuthTokenProvider,
                      PreferenceStore persistentStorage, AccountManager accountManager, TaskStackBuilder taskStackBuilder,
                      UserInfoApi userServiceApi, SubscriptionManager subscriptionManager, PelnenixAccessApi assetAccessApi,
                      TokenResponse legacyAccessTokenProvider, EventRepository analyticsDataManagerImpl,
                      AppSettings iAppBuildConfig, NetworkLayer networkLayer,
                      DefaultTracker appLinkingAnalytics, AnalyticsManager analyticsService, AppLifeCycle appLifeCycle,
                      PelnenixAPIClient pelnenixAPIClient, PelnenixCookieManager pelnenixCookieManager,
                      PushServerConfigs configuration, ContextHolder messageExtractor,
                      NotificationTracker notificationPresenter, AdobeTracker pageTrackAnalytics,
                      SignInAnalytics signinAnalytics, AdobeAnalytics subscriptionAnalytics, TosRequestResolver tosService,
                      AccountUserService pelnenixAccountManager, BFFAdapter bffAdapter, HooksManager hooksManager,
                      AuthServices authServices){
        this.userService = userService;
        this.rateAppDialogController = rateAppDialogController;
        this.oauthAccessTokenProvider = accessOuthTokenProvider;
        this.persistentStorage = persistentStorage;
        this.accountManager = accountManager;
        this.taskStackBuilder = taskStackBuilder;
        this.userServiceApi = userServiceApi;
        this.subscriptionManager = subscriptionManager;
        this.assetAccessApi = assetAccessApi;
        this.legacyAccessTokenProvider = legacyAccessTokenProvider;
        this.analyticsDataManager = analyticsDataManagerImpl;
        this.appBuildConfig = iAppBuildConfig;
        this.networkLayer = networkLayer;
        this.appLinkingAnalytics = appLinkingAnalytics;
        this.analyticsService = analyticsService;
        this.appLifeCycle = appLifeCycle;
        this.pelnenixApiClient = pelnenixAPIClient;
        this.pelnenixCookieManager = pelnenixCookieManager;
        this.pushConfiguration = configuration;
        this.pushMessageExtractor = messageExtractor;
        this.notificationPresenter = notificationPresenter;
        this.pageTrackAnalytics = pageTrackAnalytics;
        this.signinAnalytics = signinAnalytics;
        this.subscriptionAnalytics = subscriptionAnalytics;
        this.tosService = tosService;
        this.pelnenixAccountManager = pelnenixAccountManager;
        this.bffAdapter = bffAdapter;
        this.hooksManager = hooksManager;
        this.authServices = authServices;
    }

    @Provides
    @Singleton
    public final UserService provideUserService() {
        return this.userService;
    }

    @Provides
    @Singleton
    public final RateAppDialogManager<?> provideRateAppDialogController() {
        return this.rateAppDialogController;
    }

    @Named("oauth_access_token")
    @Provides
    @Singleton
    public final TokenResponse provideOauthAccessToken() {
        return this.oauthAccessTokenProvider;
    }

    @Provides
    @Singleton
    public final PreferenceStore providePersistentStorage() {
        return this.persistentStorage;
    }

    @Provides
    @Singleton
    public final AccountManager provideAccountManager() {
        return this.accountManager;
    }

    @Provides
    @Named("main_activity_task_builder")
    public final TaskStackBuilder provideTaskStackBuilder() {
        return this.taskStackBuilder;
    }

    @Provides
    @Singleton
    public final UserInfoApi provideUserServiceApi() {
        return this.userServiceApi;
    }

    @Provides
    @Singleton
    public final SubscriptionManager provideSubscriptionManager() {
        return this.subscriptionManager;
    }

    /**
     * Bound as AccessApi, not PelnenixAccessApi, so consumers must request the interface type. The
     * cast is checked at run time and throws ClassCastException if the instance is not an
     * AccessApi.
     */
    @Provides
    @Singleton
    public final AccessApi provideAssetAccessApi() {
        return (AccessApi) this.assetAccessApi;
    }

    @Named("legacy_access_token")
    @Provides
    @Singleton
    public final TokenResponse provideLegacyAccessToken() {
        return this.legacyAccessTokenProvider;
    }

    @Provides
    @Singleton
    public final EventRepository provideAnalyticsDataManager() {
        return this.analyticsDataManager;
    }

    @Provides
    @Singleton
    public final AppSettings provideAppBuildConfig() {
        // Returns the object passed as iAppBuildConfig; AppBuildConfigFactory reads the binding
        // through this method.
        return this.appBuildConfig;
    }

    @Provides
    @Singleton
    public final NetworkLayer provideNetworkLayer() {
        return this.networkLayer;
    }

    @Provides
    @Singleton
    public final DefaultTracker provideAppLinkingAnalytics() {
        return this.appLinkingAnalytics;
    }

    @Provides
    @Singleton
    public final AnalyticsManager provideAnalyticsService() {
        return this.analyticsService;
    }

    @Provides
    @Singleton
    public final AppLifeCycle provideAppLifeCycle() {
        return this.appLifeCycle;
    }

    @Provides
    @Singleton
    public final PelnenixAPIClient providePelnenixApiClient() {
        return this.pelnenixApiClient;
    }

    @Provides
    @Singleton
    public final PelnenixCookieManager provideCookieManager() {
        // The method name says cookie manager while the field is pelnenixCookieManager;
        // CookieManagerFactory calls this method by name.
        return this.pelnenixCookieManager;
    }

    @Provides
    @Singleton
    public final PushServerConfigs providePushConfiguration() {
        return this.pushConfiguration;
    }

    @Provides
    @Singleton
    public final ContextHolder providePushMessageExtractor() {
        return this.pushMessageExtractor;
    }

    @Provides
    @Singleton
    public final NotificationTracker provideNotificationPresenter() {
        return this.notificationPresenter;
    }

    @Provides
    @Singleton
    public final AdobeTracker providePageTrackAnalytics() {
        return this.pageTrackAnalytics;
    }

    @Provides
    @Singleton
    public final SignInAnalytics provideSigninAnalytics() {
        return this.signinAnalytics;
    }

    @Provides
    @Singleton
    public final AdobeAnalytics provideSubscriptionAnalytics() {
        return this.subscriptionAnalytics;
    }

    @Provides
    @Singleton
    public final TosRequestResolver provideTosService() {
        return this.tosService;
    }

    /**
     * The binding type is AccountUserService and the field is pelnenixAccountManager;
     * AccountServiceFactory reaches it through this method name.
     */
    @Provides
    @Singleton
    public final AccountUserService provideAccountService() {
        return this.pelnenixAccountManager;
    }

    /**
     * Not taken from the constructor: EventBus.getDefault() returns the library's process-wide
     * default bus, so code that calls getDefault() directly shares one bus with injected
     * consumers.
     */
    @Provides
    @Singleton
    public final EventBus provideEventBus() {
        EventBus eventBus = EventBus.getDefault();
        return eventBus;
    }

    /**
     * Unscoped, but it returns the stored final field, so each call still gives the same adapter.
     */
    @Provides
    public final BFFAdapter provideBffAdapter() {
        return this.bffAdapter;
    }

    @Provides
    @Singleton
    public final HooksManager provideHooksManager() {
        return this.hooksManager;
    }

    @Provides
    @Singleton
    public final AuthServices provideAuthServices() {
        return this.authServices;
    }

}
