/*
 * Sets up app-wide configuration and the two monitoring tools from an Application. initConfig
 * hands the build settings to the Configuration singleton, with an environment chosen from the
 * production flag. initMonitoring reads whatever config data ConfigRegistry holds at that moment
 * and uses it to decide whether TestFairy and New Relic start. Both tools are tagged with the same
 * ClientInfo session id.
 */
package com.pelnenix.prep.common.app.extensions;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.config.ConfigData;
import com.pelnenix.config.Configuration;
import com.pelnenix.config.NewRelicConfig;
import com.pelnenix.config.TestFairyConfig;
import com.pelnenix.prep.common.util.IappBuildingProvider;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.appconfig.ConfigRegistry;
import com.pelnenix.sdk.appconfig.EnvironmentHolder;

public final class AppInitializerKt {
    public static final void initConfig(Application receiver, AppSettings iAppBuildingConfig) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$initConfig");
        Intrinsics.checkParameterIsNotNull(iAppBuildingConfig, "iAppBuildingConfig");
        Configuration configuration = Configuration.INSTANCE;
        Context applicationContext = receiver;
        // isProduction is a boxed Boolean, so a null value fails the not-null check that follows.
        // A true value maps to PROD and false maps to RC.
        Boolean isProduction = iAppBuildingConfig.isProduction();
        Intrinsics.checkExpressionValueIsNotNull((Object) isProduction, "iAppBuildingConfig.isProduction");
        configuration.initialize(applicationContext, isProduction.booleanValue() ? EnvironmentHolder.Environment.PROD : EnvironmentHolder.Environment.RC, iAppBuildingConfig);
    }

    public static final void initMonitoring(Application receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$initMonitoring");
        Context context = receiver;
        // ClientInfo is built from the context and the shared PrepIappBuilding instance, and its
        // session id is what both tools receive as their sessionId attribute.
        ClientInfo foundationConfiguration = new ClientInfo(context, IappBuildingProvider.getIappBuilding());
        // A null result skips both tools rather than failing, because each config lookup below is
        // guarded by a null check.
        ConfigData configData = (ConfigData) ConfigRegistry.getConfigData();
        TestFairyConfig testFairyConfig = configData != null ? configData.getTestFairyConfig() : null;
        // Only a present TestFairy section goes on from here, and whether it actually starts is
        // decided by its enabled flag inside MonitoringKt.
        if (testFairyConfig != null) {
            String sessionID = foundationConfiguration.getSessionId();
            Intrinsics.checkExpressionValueIsNotNull((Object) sessionID, "acmeFoundationConfiguration.sessionID");
            MonitoringKt.initTestFairy(testFairyConfig, receiver, sessionID);
        }
        NewRelicConfig newRelicConfig = configData != null ? configData.getNewRelicConfig() : null;
        if (newRelicConfig != null) {
            String sessionID2 = foundationConfiguration.getSessionId();
            Intrinsics.checkExpressionValueIsNotNull((Object) sessionID2, "acmeFoundationConfiguration.sessionID");
            MonitoringKt.initNewRelic(newRelicConfig, receiver, sessionID2);
        }
    }
}
