/*
 * Assembles and holds the SDK's object graph: the Builder collects configuration modules, build()
 * checks the required ones, and the constructor runs initialize(), which creates one provider per
 * binding in dependency order. Nearly every provider is wrapped in DoubleCheck, so the first get()
 * builds the object and every later get() returns that same instance, whether it comes from a
 * getter or an inject method. Getters hand these shared objects to callers, while the inject
 * methods push them into activities, fragments, services and receivers through per-class member
 * injector helpers. Push registration is the exception: getStore(), getState() and the two
 * completable helpers build new objects on every call.
 */
package com.pelnenix.sdk.inject;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.TaskStackBuilder;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.access.AccessApi;
import com.pelnenix.sdk.access.PelnenixAccessApi;
import com.pelnenix.sdk.access.PelnenixAccessApiFactory;
import com.pelnenix.sdk.access.OffersAccessChecker;
import com.pelnenix.sdk.alarm.AlarmReceiver;
import com.pelnenix.sdk.alarm.AlarmReceiver_MembersInjector;
import com.pelnenix.sdk.alarm.AlarmScheduler;
import com.pelnenix.sdk.alarm.AlarmScheduler_Factory;
import com.pelnenix.sdk.alarm.AlarmService;
import com.pelnenix.sdk.alarm.AlarmService_MembersInjector;
import com.pelnenix.sdk.analytics.AdobeAnalytics;
import com.pelnenix.sdk.analytics.AdobeAnalyticsFactory;
import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.analytics.AdobeTrackerFactory;
import com.pelnenix.sdk.analytics.AnalyticsEventQueue;
import com.pelnenix.sdk.analytics.AnalyticsManager;
import com.pelnenix.sdk.analytics.AnalyticsManagerFactory;
import com.pelnenix.sdk.analytics.AuthAnalytics;
import com.pelnenix.sdk.analytics.AuthAnalyticsFactory;
import com.pelnenix.sdk.analytics.DefaultTracker;
import com.pelnenix.sdk.analytics.DefaultTrackerFactory;
import com.pelnenix.sdk.analytics.SignInAnalytics;
import com.pelnenix.sdk.analytics.SignInAnalyticsFactory;
import com.pelnenix.sdk.analytics.page.PageInfoBuilder;
import com.pelnenix.sdk.analytics.page.PageInfoBuilderFactory;
import com.pelnenix.sdk.analytics.storage.EventRepository;
import com.pelnenix.sdk.analytics.storage.RealmSource;
import com.pelnenix.sdk.auth.AccountAuthenticatorFactory;
import com.pelnenix.sdk.auth.AccountErrorNotifier_Factory;
import com.pelnenix.sdk.auth.AccountManagerFactory;
import com.pelnenix.sdk.auth.AccountStore;
import com.pelnenix.sdk.auth.AccountStoreFactory;
import com.pelnenix.sdk.auth.AccountUserService;
import com.pelnenix.sdk.auth.AccountUserServiceFactory;
import com.pelnenix.sdk.auth.ApiClientFactory;
import com.pelnenix.sdk.auth.ApiErrorChecker;
import com.pelnenix.sdk.auth.AuthApiCFactory;
import com.pelnenix.sdk.auth.AuthApiFactory;
import com.pelnenix.sdk.auth.AuthManagerFactory;
import com.pelnenix.sdk.auth.AuthManagerFactory2;
import com.pelnenix.sdk.auth.AuthModule;
import com.pelnenix.sdk.auth.AuthPreferencesFactory;
import com.pelnenix.sdk.auth.AuthProvidesFactory;
import com.pelnenix.sdk.auth.AuthServicesFactory;
import com.pelnenix.sdk.auth.AuthSessionManager;
import com.pelnenix.sdk.auth.AuthenticateActivity;
import com.pelnenix.sdk.auth.AuthenticateActivity_MembersInjector;
import com.pelnenix.sdk.auth.CheckEmailActivity;
import com.pelnenix.sdk.auth.CheckEmailActivity_MembersInjector;
import com.pelnenix.sdk.auth.PelnenixAccountAuthenticator;
import com.pelnenix.sdk.auth.ClientFactory;
import com.pelnenix.sdk.auth.ClientUserServiceFactory;
import com.pelnenix.sdk.auth.EventBusFactory;
import com.pelnenix.sdk.auth.FacebookAuthManager;
import com.pelnenix.sdk.auth.FacebookAuthManagerFactory;
import com.pelnenix.sdk.auth.ForgotPasswordActivity;
import com.pelnenix.sdk.auth.ForgotPasswordActivity_MembersInjector;
import com.pelnenix.sdk.auth.OAuthResolver;
import com.pelnenix.sdk.auth.OAuthResolver_Factory;
import com.pelnenix.sdk.auth.ObjectListFactory;
import com.pelnenix.sdk.auth.RequestResolverFactory;
import com.pelnenix.sdk.auth.RequestResolverListFactory;
import com.pelnenix.sdk.auth.SessionFactory;
import com.pelnenix.sdk.auth.SuperAuthApi;
import com.pelnenix.sdk.auth.SuperAuthApi_Factory;
import com.pelnenix.sdk.auth.SuperAuthResolver;
import com.pelnenix.sdk.auth.SuperAuthResolver_Factory;
import com.pelnenix.sdk.auth.TaskStackBuilderModule;
import com.pelnenix.sdk.auth.TaskStackBuilderModule_ProvideMainActivityTaskBuilderFactory;
import com.pelnenix.sdk.auth.TokenResponse;
import com.pelnenix.sdk.auth.TosRequestResolverFactory;
import com.pelnenix.sdk.auth.UserInfoApi;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.auth.UserServiceFactory;
import com.pelnenix.sdk.auth.api.AuthEventPoster;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.api.facebook.FacebookAuthHelper;
import com.pelnenix.sdk.auth.api.google.GoogleSignInHelper;
import com.pelnenix.sdk.auth.hooks.HooksManager;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.appconfig.ClientInfoFactory;
import com.pelnenix.sdk.appconfig.ConfigModule;
import com.pelnenix.sdk.appconfig.ConfigModuleFactory;
import com.pelnenix.sdk.appconfig.PlainTextFetcher;
import com.pelnenix.sdk.appconfig.PlainTextFetcherFactory;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.di.PelnenixSdk_MembersInjector;
import com.pelnenix.sdk.foundations.AppLifeCycle;
import com.pelnenix.sdk.foundations.AppLifeCycleFactory;
import com.pelnenix.sdk.foundations.PelnenixActivityMembersInjector;
import com.pelnenix.sdk.foundations.EventBusMembersInjector;
import com.pelnenix.sdk.i.subscription.SubscriptionManager;
import com.pelnenix.sdk.i.subscription.SubscriptionManagerFactory;
import com.pelnenix.sdk.prefs.PreferenceStore;
import com.pelnenix.sdk.pushnotifications.PushAnalytics;
import com.pelnenix.sdk.pushnotifications.PushAnalyticsFactory;
import com.pelnenix.sdk.pushnotifications.config.PushServerConfigs;
import com.pelnenix.sdk.pushnotifications.config.PushServerConfigsFactory;
import com.pelnenix.sdk.pushnotifications.context.ContextHolder;
import com.pelnenix.sdk.pushnotifications.context.ContextHolderFactory;
import com.pelnenix.sdk.pushnotifications.notifications.NotificationTapHandler;
import com.pelnenix.sdk.pushnotifications.notifications.TapHandlerMembersInjector;
import com.pelnenix.sdk.pushnotifications.notifications.tracking.NotificationTracker;
import com.pelnenix.sdk.pushnotifications.notifications.tracking.NotificationTrackerFactory;
import com.pelnenix.sdk.pushnotifications.registration.RegistrationService;
import com.pelnenix.sdk.pushnotifications.registration.RegistrationServiceMembersInjector;
import com.pelnenix.sdk.pushnotifications.registration.completable.RegisterCompletable;
import com.pelnenix.sdk.pushnotifications.registration.completable.UnregisterCompletable;
import com.pelnenix.sdk.pushnotifications.registration.preferences.RegistrationManager;
import com.pelnenix.sdk.pushnotifications.registration.state.prefs.RegistrationPreferences;
import com.pelnenix.sdk.ratedialog.KeyResolver;
import com.pelnenix.sdk.ratedialog.KeyResolverFactory;
import com.pelnenix.sdk.ratedialog.RateAppAnalytics;
import com.pelnenix.sdk.ratedialog.RateAppAnalyticsFactory;
import com.pelnenix.sdk.ratedialog.RateAppDialogManager;
import com.pelnenix.sdk.ratedialog.RateAppDialogManagerFactory;
import com.pelnenix.sdk.ratedialog.RateAppModule;
import com.pelnenix.sdk.ratedialog.RateAppParams;
import com.pelnenix.sdk.ratedialog.RateAppParamsProvider;
import com.pelnenix.sdk.log.logentries.logger.AndroidLogger;
import com.pelnenix.sdk.network.BasicNetworkModule;
import com.pelnenix.sdk.network.BasicNetworkModule_ProvideNetworkFactory;
import com.pelnenix.sdk.network.NetworkModule;
import com.pelnenix.sdk.network.NetworkModule_ProvideBFFAdapterFactory;
import com.pelnenix.sdk.network.apiclient.MainThreadExecutor;
import com.pelnenix.sdk.network.apiclient.MainThreadExecutor_Factory;
import com.pelnenix.sdk.network.apiclient.NetworkLayer;
import com.pelnenix.sdk.network.apiclient.NetworkLayer_Factory;
import com.pelnenix.sdk.network.bff.BFFAdapter;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient_Factory;
import com.pelnenix.sdk.network.cheggapiclient.RequestResolver;
import com.pelnenix.sdk.network.cheggapiclient.RequestResolverManager;
import com.pelnenix.sdk.network.cheggapiclient.RequestResolverManager_Factory;
import com.pelnenix.sdk.promo.KillSwitchActivity;
import com.pelnenix.sdk.tos.ContextBoundFactory;
import com.pelnenix.sdk.tos.TOSActivity;
import com.pelnenix.sdk.tos.TosApiService;
import com.pelnenix.sdk.tos.TosApiServiceFactory;
import com.pelnenix.sdk.tos.TosFragment;
import com.pelnenix.sdk.tos.TosFragment_MembersInjector;
import com.pelnenix.sdk.tos.TosRequestResolver;
import com.pelnenix.sdk.ui.drawer.AppSwitcher;
import com.pelnenix.sdk.ui.drawer.NavigationDrawerListener;
import com.pelnenix.sdk.ui.drawer.NavigationDrawerListener_MembersInjector;
import com.pelnenix.sdk.utils.AppSessionManager;
import com.pelnenix.sdk.utils.AppSessionManager_Factory;
import com.pelnenix.sdk.utils.PelnenixCookieManager;
import com.pelnenix.sdk.utils.PelnenixCookieManager_Factory;
import com.pelnenix.sdk.utils.TimeUtils_Factory;
import com.pelnenix.sdk.utils.image.EditImageActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * The constructor is private, so an instance comes only from builder().build(). Fields are
 * assigned only inside initialize() and are never reassigned after that, so the wiring is fixed
 * for the injector's lifetime. A second injector built from other modules holds its own
 * DoubleCheck caches and does not share them with this one.
 */
public final class DaggerSDKInjector implements SDKInjector {
    /**
     * Field names often differ from the type they hold: this one yields PageInfoBuilder, and
     * analyticsServiceProvider yields AnalyticsManager. Go by the declared type parameter and by
     * the factory that fills the field in initialize(), not by the name.
     */
    private Provider<PageInfoBuilder> adobeAnalyticsHelperProvider;
    private Provider<AlarmScheduler> alarmSchedulerProvider;
    private Provider<AnalyticsManager> analyticsServiceProvider;
    private Provider<AccountStore> androidAccountManagerHelperProvider;
    private Provider<AppLifeCycle> appLifeCycleProvider;
    private Provider<DefaultTracker> appLinkingAnalyticsProvider;
    private Provider<AppSessionManager> appSessionManagerProvider;
    private Provider<PelnenixAccessApi> assetAccessApiImplProvider;
    /**
     * Kept after construction only so getAccountManager() can pass it to the static account
     * manager provider. Every other use of the auth module reads builder.authModule inside
     * initialize().
     */
    private AuthModule authModule;
    /**
     * Held as the concrete factory type, not wrapped in DoubleCheck. It is passed only to
     * AccountUserServiceFactory, so this injector adds no caching of its own to what it yields.
     */
    private AccountErrorNotifier_Factory authenticationFailurePresenterProvider;
    private Provider<PelnenixAPIClient> pelnenixAPIClientProvider;
    /**
     * Raw Provider, so get() returns Object. It is filled by AuthManagerFactory and handed only to
     * other factories (the two resolvers and the account authenticator), which fixes what type it
     * really carries.
     */
    private Provider pelnenixAccountAuthenticatorImplProvider;
    private Provider<PelnenixAccountAuthenticator> pelnenixAccountAuthenticatorProvider;
    private Provider<AccountUserService> pelnenixAccountManagerProvider;
    private Provider<PelnenixCookieManager> pelnenixCookieManagerProvider;
    private Provider<ClientInfo> pelnenixFoundationConfigurationProvider;
    private Provider<PlainTextFetcher> configurationApiProvider;
    private Provider<PushServerConfigs> configurationProvider;
    private Provider<FacebookAuthManager> facebookServiceProvider;
    private Provider<MainThreadExecutor> mainThreadExecutorProvider;
    private Provider<ContextHolder> messageExtractorProvider;
    private Provider<NetworkLayer> networkLayerProvider;
    private Provider<NotificationTracker> notificationPresenterProvider;
    private Provider<OAuthResolver> oAuthResolverProvider;
    private Provider<AdobeTracker> pageTrackAnalyticsProvider;
    private Provider<OffersAccessChecker> provideAccessDetailsServiceProvider;
    /**
     * Plain factory, not wrapped in DoubleCheck. It feeds AccountStoreFactory and both resolver
     * factories. getAccountManager() does not read it and calls the static provider directly
     * instead.
     */
    private AccountManagerFactory provideAccountManagerProvider;
    private Provider<EventRepository> provideAnalyticsDataManagerProvider;
    private Provider<RealmSource> provideAnalyticsStorageProvider;
    private Provider<Application> provideApplicationProvider;
    private Provider<AccessApi> provideAssetAccessApiProvider;
    private Provider<ApiErrorChecker> provideAuthApiProvider;
    private Provider<AuthEventPoster> provideAuthEventsRouterProvider;
    private Provider<RequestResolver> provideAuthResolverProvider;
    private Provider<BFFAdapter> provideBFFAdapterProvider;
    private Provider<Context> provideContextProvider;
    private Provider<PreferenceStore> provideDefaultAppStorageProvider;
    private Provider<Realm> provideDefaultRealmProvider;
    private Provider<EventBus> provideEventBusProvider;
    private Provider<FacebookAuthHelper> provideFacebookAuthHelperProvider;
    private Provider<Foundation> provideFoundationProvider;
    private Provider<Realm> provideFoundationRealmProvider;
    private Provider<GoogleSignInHelper> provideGoogleAuthHelperProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<AppSettings> provideIAppBuildConfigProvider;
    /**
     * Not wrapped in DoubleCheck, and read only when the NetworkLayer provider is built, so any
     * caching of the network object happens inside that chain.
     */
    private BasicNetworkModule_ProvideNetworkFactory provideNetworkProvider;
    private Provider<TokenResponse> provideOAuthAccessTokenProvider;
    private Provider<AppSwitcher> provideOtherAppsProvider;
    private Provider<RateAppParams> provideRateAppDialogAnalyticsParametersProvider;
    private Provider<RateAppDialogManager> provideRateAppDialogControllerProvider;
    private Provider<List<RequestResolver>> provideRequestResolversProvider;
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    private Provider<List<Object>> provideSignInPluginsProvider;
    private Provider<AuthSessionManager> provideSuperAuthBridgeProvider;
    private Provider<RequestResolver> provideTOSResolverProvider;
    /**
     * Used only by the account error notifier factory. The two TaskStackBuilder methods do not
     * read this field; they call provideInstance on the stored module.
     */
    private TaskStackBuilderModule_ProvideMainActivityTaskBuilderFactory provideTaskStackBuilderProvider;
    private Provider<KeyResolver> provideTriggerEventsAnalyzerProvider;
    private Provider<UserInfoApi> provideUserServiceApiProvider;
    private Provider<UserService> provideUserServiceProvider;
    private Provider<AnalyticsEventQueue> providesAnalyticsRecorderProvider;
    private Provider<AuthServices> providesAuthServicesProvider;
    private Provider<HooksManager> providesHooksManagerProvider;
    private Provider<PushAnalytics> pushNotificationsAnalyticsProvider;
    private Provider<RateAppAnalytics> rateAppDialogAnalyticsProvider;
    private Provider<RequestResolverManager> requestResolverManagerProvider;
    private Provider<SignInAnalytics> signinAnalyticsProvider;
    private Provider<AdobeAnalytics> subscriptionAnalyticsProvider;
    private Provider<SubscriptionManager> subscriptionManagerProvider;
    private Provider<AuthAnalytics> superAuthAnalyticsProvider;
    private Provider<SuperAuthApi> superAuthApiProvider;
    private Provider<SuperAuthResolver> superAuthResolverProvider;
    private Provider<TosApiService> tOSApiProvider;
    /**
     * Raw Provider built from ContextBoundFactory with the application Context. Its only reader is
     * the TosRequestResolver factory, which fixes its real type.
     */
    private Provider tOSPresenterProvider;
    private Provider<TosRequestResolver> tOSServiceProvider;
    /**
     * Kept so provideTaskStackBuilderProvider() and getTaskStackBuilder() can build a
     * TaskStackBuilder from it after construction.
     */
    private TaskStackBuilderModule taskBuilderModule;

    /**
     * Collects the modules build() reads. Each setter rejects null through
     * Preconditions.checkNotNull, which throws NullPointerException at once, and returns this for
     * chaining. Calling a setter twice keeps only the last module given. Nothing is checked for
     * completeness until build() runs.
     */
    public static final class Builder {
        private AuthModule authModule;
        private BasicNetworkModule basicNetworkModule;
        private ConfigModule configManagerModule;
        private NetworkModule networkModule;
        private RateAppModule rateAppDialogModule;
        private SDKModule sDKModule;
        private TaskStackBuilderModule taskBuilderModule;

        private Builder() {
        }

        /**
         * Five modules are required and two get defaults. The checks run in a fixed order, so the
         * exception names only the first missing one. For example, with every other module set but
         * sDKModule and rateAppDialogModule missing, the SDKModule branch throws. After sDKModule
         * is added, a retry passes the first four checks, stores a default BasicNetworkModule, and
         * then throws naming RateAppModule.
         */
        public SDKInjector build() {
            if (this.taskBuilderModule == null) {
                throw new IllegalStateException(TaskStackBuilderModule.class.getCanonicalName() + " must be set");
            } else if (this.sDKModule == null) {
                throw new IllegalStateException(SDKModule.class.getCanonicalName() + " must be set");
            } else if (this.authModule == null) {
                throw new IllegalStateException(AuthModule.class.getCanonicalName() + " must be set");
            } else if (this.configManagerModule == null) {
                throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
            } else {
                // This default is written into the builder before the RateAppModule check. If that
                // check then throws, the builder keeps the default, and a later build() reuses it
                // instead of any module set afterwards through basicNetworkModule(), unless that
                // setter is called again.
                if (this.basicNetworkModule == null) {
                    this.basicNetworkModule = new BasicNetworkModule();
                }
                if (this.rateAppDialogModule == null) {
                    throw new IllegalStateException(RateAppModule.class.getCanonicalName() + " must be set");
                }
                if (this.networkModule == null) {
                    this.networkModule = new NetworkModule();
                }
                return new DaggerSDKInjector(this);
            }
        }

        /**
         * Checks only that the argument is not null and then discards it. A null argument still
         * throws, but a real module has no effect on the graph.
         */
        @Deprecated
        public Builder debugToolsModule(DebugToolsModule debugToolsModule) {
            Preconditions.checkNotNull(debugToolsModule);
            return this;
        }

        public Builder sDKModule(SDKModule sDKModule) {
            this.sDKModule = Preconditions.checkNotNull(sDKModule);
            return this;
        }

        public Builder basicNetworkModule(BasicNetworkModule basicNetworkModule) {
            this.basicNetworkModule = Preconditions.checkNotNull(basicNetworkModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder configManagerModule(ConfigModule configManagerModule) {
            this.configManagerModule = Preconditions.checkNotNull(configManagerModule);
            return this;
        }

        public Builder authModule(AuthModule authModule) {
            this.authModule = Preconditions.checkNotNull(authModule);
            return this;
        }

        public Builder rateAppDialogModule(RateAppModule rateAppDialogModule) {
            this.rateAppDialogModule = Preconditions.checkNotNull(rateAppDialogModule);
            return this;
        }

        public Builder taskBuilderModule(TaskStackBuilderModule taskBuilderModule) {
            this.taskBuilderModule = Preconditions.checkNotNull(taskBuilderModule);
            return this;
        }
    }

    /**
     * All wiring happens here, inside the constructor. Because DoubleCheck builds lazily, no
     * service object is created yet; only providers exist until the first get().
     */
    private DaggerSDKInjector(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new RegistrationPreferences on every call from the cached ClientInfo and Context.
     * Nothing here is cached, so two calls give two separate store objects over the same inputs.
     */
    private RegistrationPreferences getStore() {
        return new RegistrationPreferences(this.pelnenixFoundationConfigurationProvider.get(), this.provideContextProvider.get());
    }

    /**
     * Each call builds a fresh RegistrationManager around a fresh store from getStore(). Two
     * managers therefore never share a store object, although both receive the same cached
     * PushServerConfigs and ClientInfo.
     */
    private RegistrationManager getState() {
        return new RegistrationManager(this.configurationProvider.get(), getStore(), this.pelnenixFoundationConfigurationProvider.get());
    }

    /**
     * Gets its own new RegistrationManager through getState(), so the register helper and the
     * unregister helper below never hold the same manager object.
     */
    private RegisterCompletable getRegisterWithServers() {
        return new RegisterCompletable(this.configurationProvider.get(), getState());
    }

    private UnregisterCompletable getUnregisterWithServers() {
        return new UnregisterCompletable(this.configurationProvider.get(), getState());
    }

    /**
     * Order matters here. Each factory keeps the provider object it is given, and a field not yet
     * assigned is still null at that point, so moving a line above the field it reads would wire
     * in null and fail later on get(). Push bindings read by getState() at injection time are
     * assigned before any inject call can run.
     */
    private void initialize(Builder builder) {
        this.taskBuilderModule = builder.taskBuilderModule;
        // Chain: the foundation Realm feeds the analytics storage, which feeds the EventRepository
        // that getAnalyticsDataManager() returns. All three are cached, so the repository keeps
        // the first Realm handle it was built with.
        this.provideFoundationRealmProvider = DoubleCheck.provider(SDKModule_ProvideFoundationRealmFactory.create(builder.sDKModule));
        this.provideAnalyticsStorageProvider = DoubleCheck.provider(SDKModule_ProvideAnalyticsStorageFactory.create(builder.sDKModule, this.provideFoundationRealmProvider));
        this.provideAnalyticsDataManagerProvider = DoubleCheck.provider(SDKModule_ProvideAnalyticsDataManagerFactory.create(builder.sDKModule, this.provideAnalyticsStorageProvider));
        this.authModule = builder.authModule;
        this.provideContextProvider = DoubleCheck.provider(SDKModule_ProvideContextFactory.create(builder.sDKModule));
        this.provideIAppBuildConfigProvider = DoubleCheck.provider(SDKModule_ProvideIAppBuildConfigFactory.create(builder.sDKModule));
        // ClientInfo is built from the cached Context and AppSettings. Most later bindings take it
        // as an input, which is why the context and build config providers are created first.
        this.pelnenixFoundationConfigurationProvider = DoubleCheck.provider(ClientInfoFactory.create(this.provideContextProvider, this.provideIAppBuildConfigProvider));
        this.provideApplicationProvider = DoubleCheck.provider(SDKModule_ProvideApplicationFactory.create(builder.sDKModule));
        this.adobeAnalyticsHelperProvider = DoubleCheck.provider(PageInfoBuilderFactory.getInstance());
        this.provideEventBusProvider = DoubleCheck.provider(SDKModule_ProvideEventBusFactory.create(builder.sDKModule));
        this.provideFoundationProvider = DoubleCheck.provider(ConfigModuleFactory.create(builder.configManagerModule));
        this.provideDefaultAppStorageProvider = DoubleCheck.provider(SDKModule_ProvideDefaultAppStorageFactory.create(builder.sDKModule, this.provideContextProvider, this.provideFoundationProvider));
        this.pelnenixCookieManagerProvider = DoubleCheck.provider(PelnenixCookieManager_Factory.create(this.provideContextProvider, this.pelnenixFoundationConfigurationProvider));
        this.facebookServiceProvider = DoubleCheck.provider(FacebookAuthManagerFactory.create(this.provideContextProvider, this.pelnenixFoundationConfigurationProvider, this.provideEventBusProvider));
        // Not wrapped in DoubleCheck, so each consumer's get() goes straight to the factory with
        // the module and the cached Context, and this injector adds no caching.
        this.provideAccountManagerProvider = AccountManagerFactory.newFactory(builder.authModule, this.provideContextProvider);
        this.provideGsonProvider = DoubleCheck.provider(SDKModule_ProvideGsonFactory.create(builder.sDKModule));
        this.androidAccountManagerHelperProvider = DoubleCheck.provider(AccountStoreFactory.create(this.provideAccountManagerProvider, this.provideGsonProvider, this.pelnenixFoundationConfigurationProvider));
        this.appLifeCycleProvider = DoubleCheck.provider(AppLifeCycleFactory.create(this.provideApplicationProvider));
        this.provideTaskStackBuilderProvider = TaskStackBuilderModule_ProvideMainActivityTaskBuilderFactory.create(builder.taskBuilderModule);
        // Built from the context, the cached lifecycle and the uncached task stack factory. It is
        // used only as an input to the account service on the next line.
        this.authenticationFailurePresenterProvider = AccountErrorNotifier_Factory.create(this.provideContextProvider, this.appLifeCycleProvider, this.provideTaskStackBuilderProvider);
        // The account service gathers seven providers: ClientInfo, storage, cookies, event bus,
        // Facebook manager, AccountStore and the error notifier. The same cached object is reached
        // through getPelnenixAccountManager() and through many later bindings.
        this.pelnenixAccountManagerProvider = DoubleCheck.provider(AccountUserServiceFactory.create(this.pelnenixFoundationConfigurationProvider, this.provideDefaultAppStorageProvider, this.pelnenixCookieManagerProvider, this.provideEventBusProvider, this.facebookServiceProvider, this.androidAccountManagerHelperProvider, this.authenticationFailurePresenterProvider));
        this.provideUserServiceProvider = DoubleCheck.provider(UserServiceFactory.create(builder.authModule, this.pelnenixAccountManagerProvider));
        this.providesAnalyticsRecorderProvider = DoubleCheck.provider(SDKModule_ProvidesAnalyticsRecorderFactory.create(builder.sDKModule));
        this.provideSharedPreferencesProvider = DoubleCheck.provider(SDKModule_ProvideSharedPreferencesFactory.create(builder.sDKModule, this.provideContextProvider));
        this.appSessionManagerProvider = DoubleCheck.provider(AppSessionManager_Factory.create(this.provideSharedPreferencesProvider, this.pelnenixFoundationConfigurationProvider));
        // The analytics manager takes eight inputs, including the user service and the session
        // manager, so it depends on the account chain above. Every analytics wrapper below (page,
        // sign-in, auth, rate, push, subscription, linking) wraps this one cached instance.
        this.analyticsServiceProvider = DoubleCheck.provider(AnalyticsManagerFactory.create(this.provideContextProvider, this.pelnenixFoundationConfigurationProvider, this.provideApplicationProvider, this.adobeAnalyticsHelperProvider, this.provideEventBusProvider, this.provideUserServiceProvider, this.providesAnalyticsRecorderProvider, this.appSessionManagerProvider));
        this.pageTrackAnalyticsProvider = DoubleCheck.provider(AdobeTrackerFactory.create(this.analyticsServiceProvider));
        this.provideAuthEventsRouterProvider = DoubleCheck.provider(EventBusFactory.create(builder.authModule, this.provideEventBusProvider));
        this.providesHooksManagerProvider = DoubleCheck.provider(AuthProvidesFactory.create(builder.authModule, this.pelnenixFoundationConfigurationProvider));
        this.mainThreadExecutorProvider = DoubleCheck.provider(MainThreadExecutor_Factory.create());
        this.provideNetworkProvider = BasicNetworkModule_ProvideNetworkFactory.create(builder.basicNetworkModule, this.pelnenixFoundationConfigurationProvider);
        this.networkLayerProvider = DoubleCheck.provider(NetworkLayer_Factory.create(this.provideContextProvider, this.mainThreadExecutorProvider, this.provideNetworkProvider, this.provideIAppBuildConfigProvider));
        this.requestResolverManagerProvider = DoubleCheck.provider(RequestResolverManager_Factory.create());
        // The token binding depends on the account service, and the API client on the next line
        // depends on the token binding. That ties every PelnenixAPIClient consumer to the account
        // chain.
        this.provideOAuthAccessTokenProvider = DoubleCheck.provider(AuthPreferencesFactory.create(builder.authModule, this.pelnenixAccountManagerProvider));
        this.pelnenixAPIClientProvider = DoubleCheck.provider(PelnenixAPIClient_Factory.create(this.networkLayerProvider, this.requestResolverManagerProvider, this.mainThreadExecutorProvider, this.pelnenixFoundationConfigurationProvider, this.provideIAppBuildConfigProvider, this.provideOAuthAccessTokenProvider));
        this.superAuthApiProvider = DoubleCheck.provider(SuperAuthApi_Factory.create(this.pelnenixAPIClientProvider));
        this.provideUserServiceApiProvider = DoubleCheck.provider(ApiClientFactory.create(builder.authModule, this.pelnenixAPIClientProvider));
        this.signinAnalyticsProvider = DoubleCheck.provider(SignInAnalyticsFactory.create(this.analyticsServiceProvider, this.provideUserServiceProvider));
        // The auth services binding pulls together the event router, hooks, SuperAuth API, user
        // info API, sign-in analytics, account service and Facebook manager. It must come after
        // all of them and before the Facebook and Google helpers, which take it as input.
        this.providesAuthServicesProvider = DoubleCheck.provider(AuthServicesFactory.create(builder.authModule, this.provideAuthEventsRouterProvider, this.providesHooksManagerProvider, this.superAuthApiProvider, this.provideUserServiceApiProvider, this.signinAnalyticsProvider, this.pelnenixAccountManagerProvider, this.facebookServiceProvider));
        this.superAuthAnalyticsProvider = DoubleCheck.provider(AuthAnalyticsFactory.create(this.analyticsServiceProvider, this.provideContextProvider));
        this.provideFacebookAuthHelperProvider = DoubleCheck.provider(AuthApiFactory.create(builder.authModule, this.facebookServiceProvider, this.providesAuthServicesProvider, this.superAuthAnalyticsProvider, this.pelnenixAccountManagerProvider));
        this.provideGoogleAuthHelperProvider = DoubleCheck.provider(AuthApiCFactory.create(builder.authModule, this.providesAuthServicesProvider, this.provideIAppBuildConfigProvider, this.superAuthAnalyticsProvider, this.pelnenixAccountManagerProvider));
        this.tOSApiProvider = DoubleCheck.provider(TosApiServiceFactory.create(this.pelnenixAPIClientProvider, this.mainThreadExecutorProvider));
        this.tOSPresenterProvider = DoubleCheck.provider(ContextBoundFactory.create(this.provideContextProvider));
        // Written with its full package name because the imported TosRequestResolverFactory from
        // the auth package, used later for provideTOSResolverProvider, has the same simple name;
        // this one builds the TosRequestResolver itself from the TOS API, presenter, auth services
        // and user service.
        this.tOSServiceProvider = DoubleCheck.provider(com.pelnenix.sdk.tos.TosRequestResolverFactory.create(this.tOSApiProvider, this.tOSPresenterProvider, this.providesAuthServicesProvider, this.provideUserServiceProvider));
        this.provideTriggerEventsAnalyzerProvider = DoubleCheck.provider(KeyResolverFactory.create(builder.rateAppDialogModule));
        this.provideRateAppDialogAnalyticsParametersProvider = DoubleCheck.provider(RateAppParamsProvider.create(builder.rateAppDialogModule));
        this.rateAppDialogAnalyticsProvider = DoubleCheck.provider(RateAppAnalyticsFactory.create(this.provideContextProvider, this.analyticsServiceProvider, this.provideRateAppDialogAnalyticsParametersProvider));
        // The time helper is passed inline from TimeUtils_Factory.create() with no field and no
        // DoubleCheck, so this injector adds no caching for it. The dialog manager itself is
        // cached, so its inputs are read once when it is first built.
        this.provideRateAppDialogControllerProvider = DoubleCheck.provider(RateAppDialogManagerFactory.create(builder.rateAppDialogModule, this.provideContextProvider, this.provideSharedPreferencesProvider, TimeUtils_Factory.create(), this.pelnenixFoundationConfigurationProvider, this.provideTriggerEventsAnalyzerProvider, this.rateAppDialogAnalyticsProvider));
        // Two access API bindings exist, both built from the API client and the user service: this
        // cached PelnenixAccessApi is what getAssetAccessApiImpl() returns, while
        // provideAssetAccessApiProvider below holds a separate AccessApi that only the access
        // checker uses.
        this.assetAccessApiImplProvider = DoubleCheck.provider(PelnenixAccessApiFactory.create(this.pelnenixAPIClientProvider, this.provideUserServiceProvider));
        this.appLinkingAnalyticsProvider = DoubleCheck.provider(DefaultTrackerFactory.create(this.analyticsServiceProvider));
        this.configurationApiProvider = DoubleCheck.provider(PlainTextFetcherFactory.create(this.pelnenixAPIClientProvider, this.networkLayerProvider));
        // ApiErrorChecker built from the API client. It is an input to the authenticator
        // implementation and to OAuthResolver, but not to SuperAuthResolver.
        this.provideAuthApiProvider = DoubleCheck.provider(ClientFactory.create(builder.authModule, this.pelnenixAPIClientProvider));
        // Shared by SuperAuthResolver, OAuthResolver and PelnenixAccountAuthenticator, so all three
        // work against one instance.
        this.pelnenixAccountAuthenticatorImplProvider = DoubleCheck.provider(AuthManagerFactory.create(this.provideAuthApiProvider, this.superAuthApiProvider, this.provideFoundationProvider, this.signinAnalyticsProvider, this.androidAccountManagerHelperProvider, this.providesAuthServicesProvider, this.provideContextProvider));
        // The two resolvers receive the same argument list except in second place:
        // SuperAuthResolver takes the SuperAuth API, OAuthResolver takes the ApiErrorChecker. Both
        // get the same account service, account manager factory, bus and authenticator.
        this.superAuthResolverProvider = DoubleCheck.provider(SuperAuthResolver_Factory.create(this.provideContextProvider, this.superAuthApiProvider, this.pelnenixAccountManagerProvider, this.provideAccountManagerProvider, this.pelnenixFoundationConfigurationProvider, this.provideEventBusProvider, this.pelnenixAccountAuthenticatorImplProvider));
        this.oAuthResolverProvider = DoubleCheck.provider(OAuthResolver_Factory.create(this.provideContextProvider, this.provideAuthApiProvider, this.pelnenixAccountManagerProvider, this.provideAccountManagerProvider, this.pelnenixFoundationConfigurationProvider, this.provideEventBusProvider, this.pelnenixAccountAuthenticatorImplProvider));
        this.provideOtherAppsProvider = DoubleCheck.provider(SDKModule_ProvideOtherAppsFactory.create(builder.sDKModule, this.provideContextProvider, this.provideFoundationProvider, this.appLinkingAnalyticsProvider));
        this.subscriptionAnalyticsProvider = DoubleCheck.provider(AdobeAnalyticsFactory.create(this.analyticsServiceProvider, this.pelnenixFoundationConfigurationProvider));
        // The cached PushServerConfigs is also read by getState() and by both completable helpers,
        // so every registration object gets this same instance.
        this.configurationProvider = DoubleCheck.provider(PushServerConfigsFactory.of(this.pelnenixFoundationConfigurationProvider));
        this.pushNotificationsAnalyticsProvider = DoubleCheck.provider(PushAnalyticsFactory.of(this.analyticsServiceProvider));
        this.provideTOSResolverProvider = DoubleCheck.provider(TosRequestResolverFactory.create(builder.authModule, this.tOSServiceProvider));
        // The auth module combines the OAuth and SuperAuth resolvers into one RequestResolver. The
        // list on the next line pairs it with the TOS resolver, and the cached list is what
        // getRequestResolvers() returns on every call.
        this.provideAuthResolverProvider = DoubleCheck.provider(RequestResolverFactory.create(builder.authModule, this.oAuthResolverProvider, this.superAuthResolverProvider));
        this.provideRequestResolversProvider = DoubleCheck.provider(RequestResolverListFactory.create(builder.authModule, this.provideTOSResolverProvider, this.provideAuthResolverProvider));
        this.provideSuperAuthBridgeProvider = DoubleCheck.provider(SessionFactory.create(builder.authModule, this.provideUserServiceProvider, this.pelnenixAccountManagerProvider, this.pelnenixCookieManagerProvider, this.provideEventBusProvider));
        this.provideAssetAccessApiProvider = DoubleCheck.provider(ClientUserServiceFactory.create(builder.authModule, this.pelnenixAPIClientProvider, this.provideUserServiceProvider));
        // The access checker is built from the AccessApi bound just above and the default app
        // storage. The subscription manager on the next line depends on it, and the sign-in plugin
        // list depends on that manager.
        this.provideAccessDetailsServiceProvider = DoubleCheck.provider(AuthManagerFactory2.newFactory(builder.authModule, this.provideAssetAccessApiProvider, this.provideDefaultAppStorageProvider));
        this.subscriptionManagerProvider = DoubleCheck.provider(SubscriptionManagerFactory.create(this.provideUserServiceProvider, this.provideAccessDetailsServiceProvider, this.subscriptionAnalyticsProvider, this.provideEventBusProvider, this.appLifeCycleProvider));
        // The sign-in plugin list holds whatever the auth module builds from the session bridge
        // and the subscription manager. Being cached, the same list object is returned by every
        // getSignInPlugins() call.
        this.provideSignInPluginsProvider = DoubleCheck.provider(ObjectListFactory.create(builder.authModule, this.provideSuperAuthBridgeProvider, this.subscriptionManagerProvider));
        // Uses the shared authenticator implementation, account service and AccountStore.
        // getPelnenixAccountAuthenticator() always returns this cached object.
        this.pelnenixAccountAuthenticatorProvider = DoubleCheck.provider(AccountAuthenticatorFactory.create(this.provideContextProvider, this.pelnenixAccountAuthenticatorImplProvider, this.pelnenixAccountManagerProvider, this.androidAccountManagerHelperProvider));
        this.messageExtractorProvider = DoubleCheck.provider(ContextHolderFactory.of(this.provideContextProvider));
        this.notificationPresenterProvider = DoubleCheck.provider(NotificationTrackerFactory.getInstance());
        this.alarmSchedulerProvider = DoubleCheck.provider(AlarmScheduler_Factory.create(this.provideContextProvider, this.provideDefaultAppStorageProvider, this.provideGsonProvider));
        // A separate cached Realm from provideFoundationRealmProvider. getDefaultRealm() and
        // getFoundationRealm() each keep the first handle their provider returned.
        this.provideDefaultRealmProvider = DoubleCheck.provider(SDKModule_ProvideDefaultRealmFactory.create(builder.sDKModule));
        this.provideBFFAdapterProvider = DoubleCheck.provider(NetworkModule_ProvideBFFAdapterFactory.create(builder.networkModule, this.pelnenixAPIClientProvider));
    }

    @Override
    public TaskStackBuilder provideTaskStackBuilderProvider() {
        // Same path as getTaskStackBuilder(): both call provideInstance on the stored module
        // rather than going through the provideTaskStackBuilderProvider field, so whether two
        // calls share an object depends on that module.
        return TaskStackBuilderModule_ProvideMainActivityTaskBuilderFactory.provideInstance(this.taskBuilderModule);
    }

    @Override
    public EventRepository getAnalyticsDataManager() {
        return this.provideAnalyticsDataManagerProvider.get();
    }

    @Override
    public AccountManager getAccountManager() {
        // Calls the static provider with the stored auth module and the cached Context instead of
        // reading provideAccountManagerProvider, so this injector caches no AccountManager here.
        return AccountManagerFactory.provideAccountManagerNonNull(this.authModule, this.provideContextProvider.get());
    }

    @Override
    public Context getApplicationContext() {
        return this.provideContextProvider.get();
    }

    @Override
    public AppSettings getAppBuildConfig() {
        return this.provideIAppBuildConfigProvider.get();
    }

    @Override
    public void inject(PelnenixSdk pelnenixSdk) {
        injectPelnenixSDK(pelnenixSdk);
    }

    @Override
    public void inject(AuthenticateActivity authenticateActivity) {
        injectAuthenticateActivity(authenticateActivity);
    }

    @Override
    public void inject(ForgotPasswordActivity forgotPasswordActivity) {
        injectForgotPasswordActivity(forgotPasswordActivity);
    }

    @Override
    public void inject(CheckEmailActivity checkEmailActivity) {
        injectCheckEmailActivity(checkEmailActivity);
    }

    @Override
    public void inject(TosFragment tosFragment) {
        injectTOSFragment(tosFragment);
    }

    @Override
    public TokenResponse getOuthAccessTokenProvider() {
        // Cached, so the first TokenResponse built from the account service is kept, and every
        // later call returns that same object.
        return this.provideOAuthAccessTokenProvider.get();
    }

    @Override
    public RateAppDialogManager getRateAppDialogController() {
        return this.provideRateAppDialogControllerProvider.get();
    }

    @Override
    public PreferenceStore getPersistentStorage() {
        return this.provideDefaultAppStorageProvider.get();
    }

    @Override
    public TaskStackBuilder getTaskStackBuilder() {
        return TaskStackBuilderModule_ProvideMainActivityTaskBuilderFactory.provideInstance(this.taskBuilderModule);
    }

    @Override
    public UserInfoApi getUserServiceApi() {
        return this.provideUserServiceApiProvider.get();
    }

    @Override
    public PelnenixAccessApi getAssetAccessApiImpl() {
        return this.assetAccessApiImplProvider.get();
    }

    @Override
    public DefaultTracker getAppLinkingAnalytics() {
        return this.appLinkingAnalyticsProvider.get();
    }

    @Override
    public UserService getUserService() {
        return this.provideUserServiceProvider.get();
    }

    @Override
    public AnalyticsManager getAnalyticsService() {
        return this.analyticsServiceProvider.get();
    }

    @Override
    public PlainTextFetcher getConfigurationApi() {
        return this.configurationApiProvider.get();
    }

    @Override
    public ClientInfo getPelnenixFoundationConfiguration() {
        return this.pelnenixFoundationConfigurationProvider.get();
    }

    @Override
    public SuperAuthResolver getSuperAuthResolver() {
        return this.superAuthResolverProvider.get();
    }

    @Override
    public OAuthResolver getOAuthResolver() {
        return this.oAuthResolverProvider.get();
    }

    @Override
    public AppSwitcher getPelnenixMarketApps() {
        return this.provideOtherAppsProvider.get();
    }

    @Override
    public AppLifeCycle getAppLifeCycle() {
        return this.appLifeCycleProvider.get();
    }

    @Override
    public SignInAnalytics getSigninAnalytics() {
        return this.signinAnalyticsProvider.get();
    }

    @Override
    public AdobeAnalytics getSubscriptionAnalytics() {
        return this.subscriptionAnalyticsProvider.get();
    }

    @Override
    public void inject(KillSwitchActivity killSwitchActivity) {
        injectKillSwitchActivity(killSwitchActivity);
    }

    @Override
    public void inject(TOSActivity tOSActivity) {
        injectTOSActivity(tOSActivity);
    }

    @Override
    public void inject(RegistrationService registrationService) {
        injectRegistrationService(registrationService);
    }

    @Override
    public void inject(NotificationTapHandler notificationTapHandler) {
        injectNotificationTapHandler(notificationTapHandler);
    }

    @Override
    public void inject(EditImageActivity editImageActivity) {
        injectEditImageActivity(editImageActivity);
    }

    @Override
    public AccountUserService getPelnenixAccountManager() {
        return this.pelnenixAccountManagerProvider.get();
    }

    @Override
    public AuthServices getAuthServices() {
        return this.providesAuthServicesProvider.get();
    }

    @Override
    public HooksManager getHooksManager() {
        return this.providesHooksManagerProvider.get();
    }

    @Override
    public List<RequestResolver> getRequestResolvers() {
        return this.provideRequestResolversProvider.get();
    }

    @Override
    public List<Object> getSignInPlugins() {
        return this.provideSignInPluginsProvider.get();
    }

    @Override
    public PelnenixAccountAuthenticator getPelnenixAccountAuthenticator() {
        return this.pelnenixAccountAuthenticatorProvider.get();
    }

    @Override
    public AccountStore getAndroidAccountManagerHelper() {
        return this.androidAccountManagerHelperProvider.get();
    }

    @Override
    public NetworkLayer getNetworkLayer() {
        return this.networkLayerProvider.get();
    }

    @Override
    public AuthSessionManager getSuperAuthBridge() {
        return this.provideSuperAuthBridgeProvider.get();
    }

    @Override
    public TosRequestResolver getTOSService() {
        return this.tOSServiceProvider.get();
    }

    @Override
    public void inject(PelnenixAccountAuthenticator pelnenixAccountAuthenticator) {
    }

    @Override
    public PelnenixCookieManager getPelnenixCookieManager() {
        return this.pelnenixCookieManagerProvider.get();
    }

    @Override
    public PushServerConfigs getConfiguration() {
        return this.configurationProvider.get();
    }

    @Override
    public ContextHolder getMessageExtractor() {
        return this.messageExtractorProvider.get();
    }

    @Override
    public NotificationTracker getNotificationPresenter() {
        return this.notificationPresenterProvider.get();
    }

    @Override
    public AdobeTracker getPageTrackAnalytics() {
        return this.pageTrackAnalyticsProvider.get();
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return this.provideSharedPreferencesProvider.get();
    }

    @Override
    public void inject(AlarmService alarmService) {
        // Routed through injectDeviceBootReceiver; the service receives the same cached
        // AlarmScheduler that AlarmReceiver gets.
        injectDeviceBootReceiver(alarmService);
    }

    @Override
    public void inject(AlarmReceiver alarmReceiver) {
        injectAlarmReceiver(alarmReceiver);
    }

    @Override
    public void inject(NavigationDrawerListener navigationDrawerListener) {
        injectHomeScreenDrawer(navigationDrawerListener);
    }

    @Override
    public Realm getFoundationRealm() {
        return this.provideFoundationRealmProvider.get();
    }

    @Override
    public Realm getDefaultRealm() {
        return this.provideDefaultRealmProvider.get();
    }

    @Override
    public PelnenixAPIClient getPelnenixAPIClient() {
        return this.pelnenixAPIClientProvider.get();
    }

    @Override
    public void inject(AndroidLogger androidLogger) {
    }

    @Override
    public SubscriptionManager getSubscriptionManager() {
        return this.subscriptionManagerProvider.get();
    }

    @Override
    public BFFAdapter getBFFAdapter() {
        return this.provideBFFAdapterProvider.get();
    }

    @Override
    public AuthEventPoster getAuthEventsRouter() {
        return this.provideAuthEventsRouterProvider.get();
    }

    /**
     * Sets only the analytics manager. The returned object is the same one passed in, and
     * inject(PelnenixSdk) ignores it.
     */
    private PelnenixSdk injectPelnenixSDK(PelnenixSdk pelnenixSdk) {
        PelnenixSdk_MembersInjector.injectAnalyticsService(pelnenixSdk, this.analyticsServiceProvider.get());
        return pelnenixSdk;
    }

    /**
     * Base members set through PelnenixActivityMembersInjector come first, then the ones declared for
     * this activity. The cached ClientInfo is set twice, once for each layer. Every value is the
     * injector-wide instance, so all activities share one event bus, user service and lifecycle.
     */
    private AuthenticateActivity injectAuthenticateActivity(AuthenticateActivity authenticateActivity) {
        PelnenixActivityMembersInjector.setAppLifeCycle(authenticateActivity, this.appLifeCycleProvider.get());
        PelnenixActivityMembersInjector.setPageTrackAnalytics(authenticateActivity, this.pageTrackAnalyticsProvider.get());
        PelnenixActivityMembersInjector.setEventBus(authenticateActivity, this.provideEventBusProvider.get());
        PelnenixActivityMembersInjector.setUserService(authenticateActivity, this.provideUserServiceProvider.get());
        PelnenixActivityMembersInjector.setFoundationConfiguration(authenticateActivity, this.pelnenixFoundationConfigurationProvider.get());
        PelnenixActivityMembersInjector.setAppBuildConfig(authenticateActivity, this.provideIAppBuildConfigProvider.get());
        // Members declared by AuthenticateActivity itself. The auth services, sign-in analytics
        // and auth analytics objects set here are the same cached objects that
        // ForgotPasswordActivity and the getters receive.
        AuthenticateActivity_MembersInjector.setAuthServices(authenticateActivity, this.providesAuthServicesProvider.get());
        // The login API slot takes the cached FacebookAuthHelper, and the next line sets the
        // cached GoogleSignInHelper; both were built from the same AuthServices instance set on
        // the line above.
        AuthenticateActivity_MembersInjector.setLoginApi(authenticateActivity, this.provideFacebookAuthHelperProvider.get());
        AuthenticateActivity_MembersInjector.setGoogleLoginApi(authenticateActivity, this.provideGoogleAuthHelperProvider.get());
        AuthenticateActivity_MembersInjector.setAnalyticsEvents(authenticateActivity, this.signinAnalyticsProvider.get());
        AuthenticateActivity_MembersInjector.setAnalyticsLogger(authenticateActivity, this.superAuthAnalyticsProvider.get());
        // The credential validator is the same cached AccountUserService that
        // getPelnenixAccountManager() returns.
        AuthenticateActivity_MembersInjector.setCredentialValidator(authenticateActivity, this.pelnenixAccountManagerProvider.get());
        AuthenticateActivity_MembersInjector.setFoundationConfiguration(authenticateActivity, this.pelnenixFoundationConfigurationProvider.get());
        return authenticateActivity;
    }

    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity) {
        // Same six base members in the same order as the other activities, then two of its own.
        // Its analytics tracker is the AuthAnalytics object that AuthenticateActivity receives as
        // its analytics logger.
        PelnenixActivityMembersInjector.setAppLifeCycle(forgotPasswordActivity, this.appLifeCycleProvider.get());
        PelnenixActivityMembersInjector.setPageTrackAnalytics(forgotPasswordActivity, this.pageTrackAnalyticsProvider.get());
        PelnenixActivityMembersInjector.setEventBus(forgotPasswordActivity, this.provideEventBusProvider.get());
        PelnenixActivityMembersInjector.setUserService(forgotPasswordActivity, this.provideUserServiceProvider.get());
        PelnenixActivityMembersInjector.setFoundationConfiguration(forgotPasswordActivity, this.pelnenixFoundationConfigurationProvider.get());
        PelnenixActivityMembersInjector.setAppBuildConfig(forgotPasswordActivity, this.provideIAppBuildConfigProvider.get());
        ForgotPasswordActivity_MembersInjector.setAuthServices(forgotPasswordActivity, this.providesAuthServicesProvider.get());
        ForgotPasswordActivity_MembersInjector.setAnalyticsTracker(forgotPasswordActivity, this.superAuthAnalyticsProvider.get());
        return forgotPasswordActivity;
    }

    private CheckEmailActivity injectCheckEmailActivity(CheckEmailActivity checkEmailActivity) {
        PelnenixActivityMembersInjector.setAppLifeCycle(checkEmailActivity, this.appLifeCycleProvider.get());
        PelnenixActivityMembersInjector.setPageTrackAnalytics(checkEmailActivity, this.pageTrackAnalyticsProvider.get());
        PelnenixActivityMembersInjector.setEventBus(checkEmailActivity, this.provideEventBusProvider.get());
        PelnenixActivityMembersInjector.setUserService(checkEmailActivity, this.provideUserServiceProvider.get());
        PelnenixActivityMembersInjector.setFoundationConfiguration(checkEmailActivity, this.pelnenixFoundationConfigurationProvider.get());
        PelnenixActivityMembersInjector.setAppBuildConfig(checkEmailActivity, this.provideIAppBuildConfigProvider.get());
        // Receives the Foundation from the config module, which is a separate binding from the
        // ClientInfo set through the base injector two lines above.
        CheckEmailActivity_MembersInjector.setFoundation(checkEmailActivity, this.provideFoundationProvider.get());
        return checkEmailActivity;
    }

    private TosFragment injectTOSFragment(TosFragment tosFragment) {
        // A fragment, so it skips the activity base members and gets only the shared event bus and
        // the cached TosRequestResolver, which is the object getTOSService() returns.
        EventBusMembersInjector.setEventBus(tosFragment, this.provideEventBusProvider.get());
        TosFragment_MembersInjector.injectTosService(tosFragment, this.tOSServiceProvider.get());
        return tosFragment;
    }

    private KillSwitchActivity injectKillSwitchActivity(KillSwitchActivity killSwitchActivity) {
        // Gets only the six base members with no screen-specific ones; TOSActivity and
        // EditImageActivity below are wired the same way.
        PelnenixActivityMembersInjector.setAppLifeCycle(killSwitchActivity, this.appLifeCycleProvider.get());
        PelnenixActivityMembersInjector.setPageTrackAnalytics(killSwitchActivity, this.pageTrackAnalyticsProvider.get());
        PelnenixActivityMembersInjector.setEventBus(killSwitchActivity, this.provideEventBusProvider.get());
        PelnenixActivityMembersInjector.setUserService(killSwitchActivity, this.provideUserServiceProvider.get());
        PelnenixActivityMembersInjector.setFoundationConfiguration(killSwitchActivity, this.pelnenixFoundationConfigurationProvider.get());
        PelnenixActivityMembersInjector.setAppBuildConfig(killSwitchActivity, this.provideIAppBuildConfigProvider.get());
        return killSwitchActivity;
    }

    private TOSActivity injectTOSActivity(TOSActivity tOSActivity) {
        PelnenixActivityMembersInjector.setAppLifeCycle(tOSActivity, this.appLifeCycleProvider.get());
        PelnenixActivityMembersInjector.setPageTrackAnalytics(tOSActivity, this.pageTrackAnalyticsProvider.get());
        PelnenixActivityMembersInjector.setEventBus(tOSActivity, this.provideEventBusProvider.get());
        PelnenixActivityMembersInjector.setUserService(tOSActivity, this.provideUserServiceProvider.get());
        PelnenixActivityMembersInjector.setFoundationConfiguration(tOSActivity, this.pelnenixFoundationConfigurationProvider.get());
        PelnenixActivityMembersInjector.setAppBuildConfig(tOSActivity, this.provideIAppBuildConfigProvider.get());
        return tOSActivity;
    }

    private RegistrationService injectRegistrationService(RegistrationService registrationService) {
        // One call builds fresh objects: getRegisterWithServers() and getUnregisterWithServers()
        // each call getState() once, and injectPreferences calls it a third time. That gives three
        // RegistrationManager and three RegistrationPreferences objects per service instance, all
        // sharing one cached PushServerConfigs.
        RegistrationServiceMembersInjector.injectServerConfigs(registrationService, this.configurationProvider.get());
        RegistrationServiceMembersInjector.injectRegistrationRetry(registrationService, getRegisterWithServers());
        RegistrationServiceMembersInjector.injectUnregistrationRetry(registrationService, getUnregisterWithServers());
        RegistrationServiceMembersInjector.injectPreferences(registrationService, getState());
        return registrationService;
    }

    private NotificationTapHandler injectNotificationTapHandler(NotificationTapHandler notificationTapHandler) {
        // Both members are cached, so every tap handler shares the same PushServerConfigs and push
        // analytics objects.
        TapHandlerMembersInjector.injectServerConfigs(notificationTapHandler, this.configurationProvider.get());
        TapHandlerMembersInjector.injectAnalytics(notificationTapHandler, this.pushNotificationsAnalyticsProvider.get());
        return notificationTapHandler;
    }

    private EditImageActivity injectEditImageActivity(EditImageActivity editImageActivity) {
        PelnenixActivityMembersInjector.setAppLifeCycle(editImageActivity, this.appLifeCycleProvider.get());
        PelnenixActivityMembersInjector.setPageTrackAnalytics(editImageActivity, this.pageTrackAnalyticsProvider.get());
        PelnenixActivityMembersInjector.setEventBus(editImageActivity, this.provideEventBusProvider.get());
        PelnenixActivityMembersInjector.setUserService(editImageActivity, this.provideUserServiceProvider.get());
        PelnenixActivityMembersInjector.setFoundationConfiguration(editImageActivity, this.pelnenixFoundationConfigurationProvider.get());
        PelnenixActivityMembersInjector.setAppBuildConfig(editImageActivity, this.provideIAppBuildConfigProvider.get());
        return editImageActivity;
    }

    private AlarmService injectDeviceBootReceiver(AlarmService alarmService) {
        // AlarmService and AlarmReceiver both receive this one cached scheduler, built from the
        // context, default storage and Gson.
        AlarmService_MembersInjector.injectScheduler(alarmService, this.alarmSchedulerProvider.get());
        return alarmService;
    }

    private AlarmReceiver injectAlarmReceiver(AlarmReceiver alarmReceiver) {
        AlarmReceiver_MembersInjector.injectScheduler(alarmReceiver, this.alarmSchedulerProvider.get());
        return alarmReceiver;
    }

    private NavigationDrawerListener injectHomeScreenDrawer(NavigationDrawerListener navigationDrawerListener) {
        // The value given to injectAnalytics is the cached SubscriptionManager, the same object
        // getSubscriptionManager() returns.
        NavigationDrawerListener_MembersInjector.injectAnalytics(navigationDrawerListener, this.subscriptionManagerProvider.get());
        return navigationDrawerListener;
    }
}
