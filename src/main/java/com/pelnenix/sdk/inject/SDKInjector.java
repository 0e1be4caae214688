/*
 * Defines the root object graph of the SDK: the listed modules supply the bindings, and this
 * interface exposes them in two ways. Methods that return a type let callers pull a ready object,
 * such as a Realm, a tracker or the network layer, straight from the graph. Void inject methods
 * take an object built elsewhere, such as an activity, service or receiver, and fill its injected
 * members. Bindings with the singleton scope are shared for the life of one component instance, so
 * callers should keep and reuse a single component.
 */
package com.pelnenix.sdk.inject;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.TaskStackBuilder;

import com.pelnenix.sdk.access.PelnenixAccessApi;
import com.pelnenix.sdk.alarm.AlarmReceiver;
import com.pelnenix.sdk.alarm.AlarmService;
import com.pelnenix.sdk.analytics.AdobeAnalytics;
import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.analytics.AnalyticsManager;
import com.pelnenix.sdk.analytics.DefaultTracker;
import com.pelnenix.sdk.analytics.SignInAnalytics;
import com.pelnenix.sdk.analytics.storage.EventRepository;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.appconfig.ConfigModule;
import com.pelnenix.sdk.appconfig.PlainTextFetcher;
import com.pelnenix.sdk.auth.AccountStore;
import com.pelnenix.sdk.auth.AccountUserService;
import com.pelnenix.sdk.auth.AuthModule;
import com.pelnenix.sdk.auth.AuthSessionManager;
import com.pelnenix.sdk.auth.AuthenticateActivity;
import com.pelnenix.sdk.auth.CheckEmailActivity;
import com.pelnenix.sdk.auth.PelnenixAccountAuthenticator;
import com.pelnenix.sdk.auth.ForgotPasswordActivity;
import com.pelnenix.sdk.auth.OAuthResolver;
import com.pelnenix.sdk.auth.SuperAuthResolver;
import com.pelnenix.sdk.auth.TaskStackBuilderModule;
import com.pelnenix.sdk.auth.TokenResponse;
import com.pelnenix.sdk.auth.UserInfoApi;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.auth.api.AuthEventPoster;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.hooks.HooksManager;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.foundations.AppLifeCycle;
import com.pelnenix.sdk.i.subscription.SubscriptionManager;
import com.pelnenix.sdk.prefs.PreferenceStore;
import com.pelnenix.sdk.pushnotifications.config.PushServerConfigs;
import com.pelnenix.sdk.pushnotifications.context.ContextHolder;
import com.pelnenix.sdk.pushnotifications.notifications.tracking.NotificationTracker;
import com.pelnenix.sdk.ratedialog.RateAppDialogManager;
import com.pelnenix.sdk.ratedialog.RateAppModule;
import com.pelnenix.sdk.log.logentries.logger.AndroidLogger;
import com.pelnenix.sdk.network.BasicNetworkModule;
import com.pelnenix.sdk.network.apiclient.NetworkLayer;
import com.pelnenix.sdk.network.bff.BFFAdapter;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;
import com.pelnenix.sdk.network.cheggapiclient.RequestResolver;
import com.pelnenix.sdk.promo.KillSwitchActivity;
import com.pelnenix.sdk.pushnotifications.notifications.NotificationTapHandler;
import com.pelnenix.sdk.pushnotifications.registration.RegistrationService;
import com.pelnenix.sdk.tos.TOSActivity;
import com.pelnenix.sdk.tos.TosFragment;
import com.pelnenix.sdk.tos.TosRequestResolver;
import com.pelnenix.sdk.ui.drawer.AppSwitcher;
import com.pelnenix.sdk.ui.drawer.NavigationDrawerListener;
import com.pelnenix.sdk.utils.PelnenixCookieManager;
import com.pelnenix.sdk.utils.image.EditImageActivity;

import dagger.Component;

import io.realm.Realm;

import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Every type returned below must be bound in one of these modules or be constructor-injectable, or
 * the graph cannot be built. SDKModule has no no-argument constructor, since it needs the
 * application and build settings, so an instance of it must be supplied when the component is
 * created.
 */
@Component(
        modules = {DebugToolsModule.class, SDKModule.class, BasicNetworkModule.class, ConfigModule.class, AuthModule.class, RateAppModule.class, TaskStackBuilderModule.class})
@Singleton
public interface SDKInjector {

    Context getApplicationContext();

    AppSettings getAppBuildConfig();

    // This qualifier string must equal SDKModule.FOUNDATION_REALM exactly, and the one below must
    // equal DEFAULT_REALM. The two Realm bindings differ only by name, so an unqualified Realm
    // request matches neither.
    @Named("FoundationRealm")
    Realm getFoundationRealm();

    @Named("DefaultRealm")
    Realm getDefaultRealm();

    EventRepository getAnalyticsDataManager();

    AnalyticsManager getAnalyticsService();

    AdobeAnalytics getSubscriptionAnalytics();

    AdobeTracker getPageTrackAnalytics();

    DefaultTracker getAppLinkingAnalytics();

    SignInAnalytics getSigninAnalytics();

    NotificationTracker getNotificationPresenter();

    SubscriptionManager getSubscriptionManager();

    PreferenceStore getPersistentStorage();

    // This binding is separate from getPersistentStorage, which opens a preferences file named by
    // the Foundation config.
    SharedPreferences getSharedPreferences();

    ClientInfo getPelnenixFoundationConfiguration();

    AuthSessionManager getSuperAuthBridge();

    PelnenixAPIClient getPelnenixAPIClient();

    UserService getUserService();

    TosRequestResolver getTOSService();

    UserInfoApi getUserServiceApi();

    ContextHolder getMessageExtractor();

    NetworkLayer getNetworkLayer();

    // Members-injection methods fill the injected fields of an instance the graph did not create,
    // and must run before those fields are read. Each type needs its own overload, because the
    // declared parameter type decides which fields get filled; a subclass's extra fields are not
    // filled.
    void inject(NavigationDrawerListener navigationDrawerListener);

    void inject(PelnenixSdk pelnenixSdk);

    void inject(TOSActivity tosActivity);

    void inject(AndroidLogger androidLogger);

    OAuthResolver getOAuthResolver();

    SuperAuthResolver getSuperAuthResolver();

    void inject(EditImageActivity editImageActivity);

    // The key is exactly List<RequestResolver>, so a binding of a related collection type, such as
    // a Set or a wildcard list, does not satisfy it.
    List<RequestResolver> getRequestResolvers();

    void inject(RegistrationService registrationService);

    void inject(NotificationTapHandler notificationTapHandler);

    BFFAdapter getBFFAdapter();

    void inject(KillSwitchActivity killSwitchActivity);

    RateAppDialogManager getRateAppDialogController();

    void inject(AuthenticateActivity authenticateActivity);

    // Fills the fields of an authenticator created elsewhere, whereas
    // getPelnenixAccountAuthenticator below asks the graph for one.
    void inject(PelnenixAccountAuthenticator checkAccountActivity);

    void inject(CheckEmailActivity checkAccountActivity);

    void inject(ForgotPasswordActivity forgotPasswordActivity);

    void inject(AlarmReceiver alarmReceiver);

    void inject(AlarmService alarmService);

    void inject(TosFragment tosFragment);

    AccountUserService getPelnenixAccountManager();

    PushServerConfigs getConfiguration();

    AccountManager getAccountManager();

    PelnenixAccountAuthenticator getPelnenixAccountAuthenticator();

    AccountStore getAndroidAccountManagerHelper();

    PelnenixAccessApi getAssetAccessApiImpl();

    // This method and provideTaskStackBuilderProvider resolve the same named binding. Whether they
    // return one shared builder or two depends on how that binding is scoped in its module.
    @Named("main_activity_task_builder")
    TaskStackBuilder getTaskStackBuilder();

    @Named("main_activity_task_builder")
    TaskStackBuilder provideTaskStackBuilderProvider();

    // The qualifier selects one particular TokenResponse binding, so an unqualified TokenResponse
    // request will not reach it.
    @Named("oauth_access_token")
    TokenResponse getOuthAccessTokenProvider();

    AuthEventPoster getAuthEventsRouter();

    PlainTextFetcher getConfigurationApi();

    AppSwitcher getPelnenixMarketApps();

    PelnenixCookieManager getPelnenixCookieManager();

    AppLifeCycle getAppLifeCycle();

    // The key is exactly List<Object>, so a list bound with a narrower element type does not
    // satisfy it.
    List<Object> getSignInPlugins();

    AuthServices getAuthServices();

    HooksManager getHooksManager();
}
