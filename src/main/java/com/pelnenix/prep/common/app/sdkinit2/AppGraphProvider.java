/*
 * Builds the application's root Dagger component from objects the SDK already holds. The single
 * shared instance offers createAppComponent, which gathers those objects into one AppModule2,
 * passes it to the component builder's appModule step and builds. Each call creates a new
 * AppModule2 and a fresh builder, so callers that want one graph must keep the result.
 */
package com.pelnenix.prep.common.app.sdkinit2;

import com.pelnenix.prep.common.app.di.component.AppComponent;
import com.pelnenix.prep.common.app.di.component.AppComponentImpl;
import com.pelnenix.prep.common.app.di.AppModule2;
import com.pelnenix.prep.common.util.IappBuildingProvider;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.di.PelnenixSdk;

public final class AppGraphProvider {

    /**
     * The shared instance is created eagerly, and the private constructor prevents any other
     * instance.
     */
    public static final AppGraphProvider instance = new AppGraphProvider();

    private AppGraphProvider(){}

    /**
     * Builds the {@link AppComponent}, with the app module made from the instances the SDK provides.
     * @return AppComponent
     */
    public final AppComponent createAppComponent() {
        // Each argument is read from the SDK at the moment this runs and passed by position to the
        // AppModule2 constructor, so their order must follow its parameter list. The build
        // settings from IappBuildingProvider are cast to AppSettings, and a value of another type
        // would throw ClassCastException here.
        return AppComponentImpl.builder()
                .appModule(new AppModule2(
                        PelnenixSdk.getUserService(),
                        PelnenixSdk.getRateAppDialogController(),
                        PelnenixSdk.getAccessTokenProvider(),
                        PelnenixSdk.getPersistentStorage(),
                        PelnenixSdk.getAccountManager(),
                        PelnenixSdk.getTaskStackBuilder(),
                        PelnenixSdk.getUserServiceApi(),
                        PelnenixSdk.getSubscriptionManager(),
                        PelnenixSdk.getAssetAccessApi(),
                        PelnenixSdk.getOauthAccessTokenProvider(),
                        PelnenixSdk.getAnalyticsDataManager(),
                        (AppSettings) IappBuildingProvider.getIappBuilding(),
                        PelnenixSdk.getNetworkLayer(),
                        PelnenixSdk.getAppLinkingAnalytics(),
                        PelnenixSdk.getAnalyticsService(),
                        PelnenixSdk.getAppLifeCycle(),
                        PelnenixSdk.getPelnenixAPIClient(),
                        PelnenixSdk.getPelnenixCookieManager(),
                        PelnenixSdk.getConfiguration(),
                        PelnenixSdk.getMessageExtractor(),
                        PelnenixSdk.getNotificationPresenter(),
                        PelnenixSdk.getPageTrackAnalytics(),
                        PelnenixSdk.getSigninAnalytics(),
                        PelnenixSdk.getSubscriptionAnalytics(),
                        PelnenixSdk.getTosService(),
                        PelnenixSdk.getPelnenixAccountManager(),
                        PelnenixSdk.getBffAdapter(),
                        PelnenixSdk.getHooksManager(),
                        PelnenixSdk.getAuthServices()
                )).build();
    }


}
