/*
 * Builds the object graph for the Kermit screens from one KermitModule and then fills fields on
 * objects that were created elsewhere. A Builder must be given the module before build. The
 * constructor then runs initialize once, which wires each provider from a module factory or from a
 * factory that takes other providers as inputs. Most providers are wrapped in DoubleCheck, so the
 * first get runs the factory and every later get on the same injector returns that same instance
 * to every inject target. Each public inject overload forwards to a private helper, which calls
 * the matching members-injector setters with provider values.
 */
package com.pelnenix.sdk.kermit.inject;

import android.content.Context;

import com.pelnenix.mobileapi.CheckoutPagePresenter;
import com.pelnenix.mobileapi.CheckoutPagePresenterInjector;
import com.pelnenix.mobileapi.navpages.NavPageCheckout;
import com.pelnenix.mobileapi.navpages.NavPageCheckoutInjector;
import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.analytics.AdobeTrackerFactory;
import com.pelnenix.sdk.analytics.AnalyticsManager;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.appconfig.ClientInfoFactory;
import com.pelnenix.sdk.auth.FacebookAuthManager;
import com.pelnenix.sdk.auth.FacebookAuthManagerFactory;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.foundations.AppLifeCycle;
import com.pelnenix.sdk.foundations.AppLifeCycleFactory;
import com.pelnenix.sdk.foundations.PelnenixActivity;
import com.pelnenix.sdk.foundations.PelnenixActivityMembersInjector;
import com.pelnenix.sdk.foundations.EventBusMembersInjector;
import com.pelnenix.sdk.kermit.KermitActivity;
import com.pelnenix.sdk.kermit.KermitActivityController;
import com.pelnenix.sdk.kermit.KermitActivityMembersInjector;
import com.pelnenix.sdk.kermit.KermitAnalytics;
import com.pelnenix.sdk.kermit.KermitAnalyticsFactory;
import com.pelnenix.sdk.kermit.KermitFragment;
import com.pelnenix.sdk.kermit.KermitFragment_MembersInjector;
import com.pelnenix.sdk.kermit.KermitWebView2;
import com.pelnenix.sdk.kermit.KermitWebViewMembersInjector;
import com.pelnenix.sdk.kermit.LightKermitWebView;
import com.pelnenix.sdk.kermit.LightKermitWebViewMembersInjector;
import com.pelnenix.sdk.kermit.PayPalNativeActivity;
import com.pelnenix.sdk.kermit.plugins.AuthenticationPlugin;
import com.pelnenix.sdk.kermit.plugins.AuthenticationPluginMembersInjector;
import com.pelnenix.sdk.kermit.plugins.ContestAuthenticationPlugin;
import com.pelnenix.sdk.kermit.plugins.ContestAuthenticationPluginMembersInjector;
import com.pelnenix.sdk.kermit.plugins.LoggingPlugin;
import com.pelnenix.sdk.kermit.plugins.LoggingPluginMembersInjector;
import com.pelnenix.sdk.kermit.plugins.SharePlugin;
import com.pelnenix.sdk.kermit.plugins.SharePluginMembersInjector;
import com.pelnenix.sdk.kermit.plugins.UrlLoaderPlugin;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DaggerKermitInjector implements KermitInjector {

    /**
     * Cached ClientInfo built from the context and app-settings providers. It goes to the auth
     * plugin, both web views, the fragment and every PelnenixActivity, and into each new
     * UrlLoaderPlugin.
     */
    private Provider<ClientInfo> pelnenixFoundationConfigurationProvider;

    private Provider<Context> provideContextProvider;

    private Provider<AppSettings> provideIAppBuildConfigProvider;

    private Provider<AnalyticsManager> provideAnalyticsServiceProvider;

    private Provider<KermitAnalytics> kermitSDKAnalyticsProvider;

    private Provider<ExecutorService> provideKermitThreadPoolProvider;

    private Provider<EventBus> provideEventBusProvider;

    private Provider<FacebookAuthManager> facebookServiceProvider;

    private Provider<UserService> provideUserServiceProvider;

    private Provider<AuthServices> provideAuthServicesProvider;

    /**
     * Unlike most fields, this is the raw factory with no DoubleCheck, so each get asks the module
     * again. The fragment receives this factory itself rather than a value.
     */
    private KermitModule_ProvideTaskStackBuilderProviderFactory provideTaskStackBuilderProvider;

    /**
     * Also left unwrapped, but it is read only through the cached AppLifeCycle provider.
     */
    private KermitModule_ProvideApplicationFactory provideApplicationProvider;

    private Provider<AppLifeCycle> appLifeCycleProvider;

    private Provider<AdobeTracker> pageTrackAnalyticsProvider;

    /**
     * Private, so instances come only from Builder.build, which has already checked that the
     * module is set.
     */
    private DaggerKermitInjector(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a fresh UrlLoaderPlugin on every call rather than caching one. Each injected web view
     * therefore gets its own plugin while sharing the single cached ClientInfo.
     */
    private UrlLoaderPlugin getURLLoaderPlugin() {
        return new UrlLoaderPlugin(pelnenixFoundationConfigurationProvider.get());
    }

    /**
     * Assignment order matters because a factory that takes providers as inputs receives the field
     * values held at that moment. Context and app settings must be set before ClientInfo.
     * ClientInfo, the analytics service and the event bus must be set before the analytics and
     * Facebook providers. Moving a line above its inputs would pass null. DoubleCheck makes each
     * wrapped provider lazy, so nothing is created here, only on the first get.
     */
    private void initialize(final Builder builder) {
        this.provideAnalyticsServiceProvider =
                DoubleCheck.provider(KermitModule_ProvideAnalyticsServiceFactory.create(builder.kermitModule));

        this.provideContextProvider =
                DoubleCheck.provider(KermitModule_ProvideContextFactory.create(builder.kermitModule));

        this.provideIAppBuildConfigProvider =
                DoubleCheck.provider(KermitModule_ProvideIAppBuildConfigFactory.create(builder.kermitModule));

        this.pelnenixFoundationConfigurationProvider =
                DoubleCheck.provider(ClientInfoFactory.create(
                        provideContextProvider,
                        provideIAppBuildConfigProvider));

        this.kermitSDKAnalyticsProvider =
                DoubleCheck.provider(KermitAnalyticsFactory.create(
                        provideAnalyticsServiceProvider,
                        pelnenixFoundationConfigurationProvider));

        // One cached pool per injector, shared by the activity controller and the light web view.
        this.provideKermitThreadPoolProvider =
                DoubleCheck.provider(KermitModule_ProvideKermitThreadPoolFactory.create(builder.kermitModule));

        this.provideEventBusProvider =
                DoubleCheck.provider(KermitModule_ProvideEventBusFactory.create(builder.kermitModule));

        this.facebookServiceProvider =
                DoubleCheck.provider(FacebookAuthManagerFactory.create(
                        provideContextProvider,
                        pelnenixFoundationConfigurationProvider,
                        provideEventBusProvider));

        this.provideUserServiceProvider =
                DoubleCheck.provider(KermitModule_ProvideUserServiceFactory.create(builder.kermitModule));

        this.provideAuthServicesProvider =
                DoubleCheck.provider(KermitModule_ProvideAuthServicesFactory.create(builder.kermitModule));

        this.provideTaskStackBuilderProvider =
                KermitModule_ProvideTaskStackBuilderProviderFactory.create(builder.kermitModule);

        this.provideApplicationProvider =
                KermitModule_ProvideApplicationFactory.create(builder.kermitModule);

        // AppLifeCycle is cached even though its application input is not, so the module is asked
        // for the application only when the lifecycle is first built.
        this.appLifeCycleProvider = DoubleCheck.provider(
                AppLifeCycleFactory.create(
                        provideApplicationProvider));

        this.pageTrackAnalyticsProvider =
                DoubleCheck.provider(AdobeTrackerFactory.create(provideAnalyticsServiceProvider));

    }

    @Override
    public void inject(KermitActivityController kermitActivityController) {
        injectKermitManager(kermitActivityController);
    }

    @Override
    public void inject(SharePlugin sharePlugin) {
        injectPelnenixCordovaSharePlugin(sharePlugin);
    }

    @Override
    public void inject(LoggingPlugin loggingPlugin) {
        injectPelnenixCordovaLoggingPlugin(loggingPlugin);
    }

    @Override
    public void inject(AuthenticationPlugin authenticationPlugin) {
        injectPelnenixCordovaAuthenticationPlugin(authenticationPlugin);
    }

    @Override
    public void inject(LightKermitWebView lightKermitWebView) {
        injectLightKermitWebView(lightKermitWebView);
    }

    @Override
    public void inject(KermitWebView2 kermitWebView2) {
        injectKermitWebView(kermitWebView2);
    }

    @Override
    public void inject(KermitFragment kermitFragment) {
        injectKermitFragment(kermitFragment);
    }

    @Override
    public void inject(
            ContestAuthenticationPlugin
                    pelnenixCordovaContestAuthenticationPlugin) {
        injectPelnenixCordovaContestAuthenticationPlugin(
                pelnenixCordovaContestAuthenticationPlugin);
    }

    @Override
    public void inject(PayPalNativeActivity payPalNativeActivity) {
        injectPayPalNativeActivity(payPalNativeActivity);
    }

    /**
     * KermitActivity goes through the same PelnenixActivity setters as PayPalNativeActivity. It
     * gets the lifecycle, page tracker, event bus, user service, ClientInfo and app settings.
     */
    @Override
    public void inject(KermitActivity kermitActivity) {
        injectPayPalNativeActivity(kermitActivity);
    }

    @Override
    public void inject(CheckoutPagePresenter checkoutPagePresenter) {
        injectCheckoutPagePresenter(checkoutPagePresenter);
    }

    @Override
    public void inject(NavPageCheckout navPageCheckout) {
        injectNavPageCheckout(navPageCheckout);
    }

    /**
     * Sets the cached KermitAnalytics and the shared thread pool. The returned instance is the
     * argument itself, and the inject caller ignores it.
     */
    private KermitActivityController injectKermitManager(KermitActivityController instance) {
        KermitActivityMembersInjector.injectAnalytics(
                instance,

                kermitSDKAnalyticsProvider.get());

        KermitActivityMembersInjector.injectThreadPool(
                instance,
                provideKermitThreadPoolProvider.get());
        return instance;
    }

    /**
     * The cached FacebookAuthManager becomes the sharer, so every SharePlugin on this injector
     * shares one manager.
     */
    private SharePlugin injectPelnenixCordovaSharePlugin(SharePlugin instance) {
        SharePluginMembersInjector.setSharer(
                instance,

                facebookServiceProvider.get());
        return instance;
    }

    /**
     * The log writer is the cached KermitAnalytics, the same object that the controller, fragment
     * and checkout classes receive.
     */
    private LoggingPlugin injectPelnenixCordovaLoggingPlugin(LoggingPlugin instance) {
        LoggingPluginMembersInjector.setLogWriter(
                instance,

                kermitSDKAnalyticsProvider.get());
        return instance;
    }

    /**
     * Four setters run in turn, and each get returns a cached instance. The plugin therefore sees
     * the same user service, ClientInfo, auth services and event bus as the other targets.
     */
    private AuthenticationPlugin injectPelnenixCordovaAuthenticationPlugin(
            AuthenticationPlugin instance) {
        AuthenticationPluginMembersInjector.setUserService(
                instance,

                provideUserServiceProvider.get());
        AuthenticationPluginMembersInjector.setSettings(
                instance,

                pelnenixFoundationConfigurationProvider.get());
        AuthenticationPluginMembersInjector.setAuthServices(
                instance,

                provideAuthServicesProvider.get());

        AuthenticationPluginMembersInjector.setEventBus(
                instance,

                provideEventBusProvider.get());
        return instance;
    }

    /**
     * Receives the cached ClientInfo as its session, the shared thread pool and a newly built
     * UrlLoaderPlugin.
     */
    private LightKermitWebView injectLightKermitWebView(LightKermitWebView instance) {
        LightKermitWebViewMembersInjector.setSession(
                instance,

                pelnenixFoundationConfigurationProvider.get());
        LightKermitWebViewMembersInjector.setThreadPool(
                instance,

                provideKermitThreadPoolProvider.get());

        LightKermitWebViewMembersInjector.setPlugin(
                instance,

                getURLLoaderPlugin());
        return instance;
    }

    /**
     * Same as the light web view except that no thread pool is set.
     */
    private KermitWebView2 injectKermitWebView(KermitWebView2 instance) {
        KermitWebViewMembersInjector.setSession(
                instance,

                pelnenixFoundationConfigurationProvider.get());
        KermitWebViewMembersInjector.setPlugin(
                instance,

                getURLLoaderPlugin());
        return instance;
    }

    /**
     * The event bus is set through the shared EventBus members injector first, then the fragment's
     * own setters run. The redirect handler is the cached KermitAnalytics.
     */
    private KermitFragment injectKermitFragment(KermitFragment instance) {
        EventBusMembersInjector.setEventBus(
                instance,

                provideEventBusProvider.get());

        KermitFragment_MembersInjector.injectRedirectHandler(
                instance,

                kermitSDKAnalyticsProvider.get());

        KermitFragment_MembersInjector.injectConfig(
                instance,

                pelnenixFoundationConfigurationProvider.get());

        // Passes the provider, not a value, so the fragment can fetch the builder later. Each
        // fetch calls the module again through the uncached factory.
        KermitFragment_MembersInjector.injectTaskStackBuilder(
                instance,
                provideTaskStackBuilderProvider);
        return instance;
    }

    private ContestAuthenticationPlugin
    injectPelnenixCordovaContestAuthenticationPlugin(
            ContestAuthenticationPlugin instance) {
        ContestAuthenticationPluginMembersInjector.setUserService(
                instance,

                provideUserServiceProvider.get());
        return instance;
    }

    /**
     * Shared by both activity inject overloads. All six values come from cached providers, so
     * every activity on this injector sees the same objects.
     */
    private PelnenixActivity injectPayPalNativeActivity(PelnenixActivity instance) {
        PelnenixActivityMembersInjector.setAppLifeCycle(
                instance,
                appLifeCycleProvider.get());
        PelnenixActivityMembersInjector.setPageTrackAnalytics(
                instance,
                pageTrackAnalyticsProvider.get());
        PelnenixActivityMembersInjector.setEventBus(
                instance,
                provideEventBusProvider.get());
        PelnenixActivityMembersInjector.setUserService(
                instance,
                provideUserServiceProvider.get());
        PelnenixActivityMembersInjector.setFoundationConfiguration(
                instance,
                pelnenixFoundationConfigurationProvider.get());

        PelnenixActivityMembersInjector.setAppBuildConfig(
                instance,
                provideIAppBuildConfigProvider.get());
        return instance;
    }

    /**
     * The checkout presenter and the nav page each get the same pair: analytics first, then the
     * event bus.
     */
    private CheckoutPagePresenter injectCheckoutPagePresenter(
            CheckoutPagePresenter instance) {
        CheckoutPagePresenterInjector.injectAnalytics(
                instance,
                kermitSDKAnalyticsProvider.get());
        CheckoutPagePresenterInjector.injectEventBus(
                instance,
                provideEventBusProvider.get());
        return instance;
    }

    private NavPageCheckout injectNavPageCheckout(NavPageCheckout instance) {
        NavPageCheckoutInjector.injectAnalytics(
                instance,
                kermitSDKAnalyticsProvider.get());
        NavPageCheckoutInjector.injectEventBus(
                instance,
                provideEventBusProvider.get());
        return instance;
    }

    /**
     * Collects the single required module. build refuses to run without it.
     */
    public static final class Builder {
        private KermitModule kermitModule;

        private Builder() {
        }

        public KermitInjector build() {
            // Throws IllegalStateException naming the module class when kermitModule was never
            // called.
            if (kermitModule == null) {
                throw new IllegalStateException(KermitModule.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerKermitInjector(this);
        }

        public Builder kermitModule(KermitModule kermitModule) {
            // A null module is rejected here with NullPointerException, so a successful call
            // followed by build always yields a component holding a module.
            this.kermitModule = Preconditions.checkNotNull(kermitModule);
            return this;
        }
    }
}
