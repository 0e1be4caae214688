/*
 * Central analytics hub that, during construction, sets up Branch, Mixpanel, Crashlytics, Google
 * Analytics and Adobe from the Foundation config, then listens for auth events and activity
 * lifecycle callbacks. Every event passes through logEventWithParams. That method records the
 * event in the queue and fans it out to Mixpanel, Crashlytics and AndroidLogger, each behind its
 * own check. Super properties set through setSuperProperties reach those same three sinks. The
 * enabled flags and SDK handles are written only by the init methods the constructor calls, so the
 * order of those calls matters. The first instance built is kept in a static field for
 * addRsidIfReady.
 */
package com.pelnenix.sdk.analytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.mobile.Visitor;
import com.pelnenix.sdk.analytics.page.PageInfoBuilder;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.AuthOutcome;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.log.logentries.logger.AnalyticsEventReport;
import com.pelnenix.sdk.log.logentries.logger.AndroidLogger;
import com.pelnenix.sdk.utils.AppSessionManager;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import io.branch.referral.InstallListener;
import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
@SuppressWarnings("unused")
public class AnalyticsManager {

    private static final String logTag = AnalyticsManager.class.getSimpleName();
    /**
     * The first constructed instance, read by the static addRsidIfReady; later instances never
     * replace it.
     */
    private static AnalyticsManager instance;

    private final UserService userService;
    private final EventBus eventBus;
    private Context appContext;
    private ClientInfo config;
    private com.mixpanel.android.mpmetrics.MixpanelAPI mixpanel;
    private Tracker googleTracker;
    private boolean mixpanelEnabled;
    private boolean googleEnabled;
    /**
     * True only when analytics is on, the Adobe flag is explicitly true and an Adobe config exists
     * at startup; it guards every Adobe call.
     */
    private boolean adobeEnabled;
    private CrashlyticsCore crashlytics;
    private PageInfoBuilder adobeTracker;
    /**
     * Stays empty unless the environment-specific Adobe config file opened, in which case
     * appendRsid adds mobile_rsid with an empty value.
     */
    private String rsids = "";
    private AnalyticsEventQueue eventQueue;

    @Inject
    public AnalyticsManager(Context context,
                            ClientInfo config,
                            Application app,
                            PageInfoBuilder analyticsSaver,
                            EventBus eventBus,
                            UserService userService,
                            AnalyticsEventQueue eventQueue,
                            AppSessionManager sessionManager) {
        // Keeps only the application context, so this long-lived singleton does not hold on to the
        // injected context.
        this.appContext = context.getApplicationContext();
        this.config = config;
        this.adobeTracker = analyticsSaver;
        this.userService = userService;
        this.eventBus = eventBus;
        this.eventQueue = eventQueue;

        // subscribe to auth events
        eventBus.register(this);
        initBranch();
        // Mixpanel is set up before Crashlytics and loadSuperProperties because both copy
        // Mixpanel's super properties and skip that step while mixpanel is null.
        initMixpanel();
        initCrashlytics();
        loadSuperProperties();
        initGoogleAnalytics();
        initAdobe();
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        // Runs after every sink is set up, so the sessionId and appName super properties reach
        // Mixpanel, Crashlytics and AndroidLogger.
        trackSession();
        // $app_open is logged on every construction; the first-launch event is added only when the
        // session manager reports a first launch.
        logEvent("$app_open");
        if (sessionManager.isFirstAppLaunch()) {
            logEvent("fnd.First App Launch");
        }
        // Set at the very end, after initAdobe has filled rsids, and only if no earlier instance
        // exists.
        if (instance == null) {
            instance = this;
        }
    }

    /**
     * Static entry point for callers without a manager; before any manager is built it returns the
     * URL unchanged.
     */
    public static String addRsidIfReady(String url) {
        if (instance == null) {
            return url;
        }
        return instance.appendRsid(url);
    }

    public void onSessionChanged(String sessionId) {
    }

    /**
     * A signed-in outcome identifies the user in Mixpanel and Adobe, an unverified outcome clears
     * only the Adobe user id, and any other outcome is ignored.
     */
    @Subscribe
    public void onAuthEvent(AuthOutcome authEvent) {
        if (authEvent.isSignedIn()) {
            identifyUser();
        } else if (authEvent.isUnverified()) {
            clearUserIdentity();
        }
    }

    private void clearUserIdentity() {
        if (adobeEnabled) {
            adobeTracker.setUserId((String) null);
        }
    }

    /**
     * The same uuid becomes Mixpanel's distinct id, the id of its People profile and, when
     * enabled, the Adobe user id.
     */
    private void identifyUser() {
        String uuid = userService.getUuid();
        mixpanel.identify(uuid);
        mixpanel.getPeople().identify(uuid);
        if (adobeEnabled) {
            adobeTracker.setUserId(uuid);
        }
    }

    /**
     * Copies Mixpanel's stored super properties into AndroidLogger as strings, so log entries
     * carry them from startup. A JSON read error stops the copy before AndroidLogger is updated at
     * all, and the error is logged.
     */
    private void loadSuperProperties() {
        if(mixpanel == null) return;
        try {
            final JSONObject props = mixpanel.getSuperProperties();
            if (props != null) {
                final Iterator<String> it = props.keys();
                final Map<String, String> propertiesMap = new HashMap<>();
                while (it.hasNext()) {
                    String key = it.next();
                    propertiesMap.put(key, props.getString(key));
                }
                AndroidLogger.updateSuperProperties(propertiesMap);
            }

        } catch (JSONException e) {
            Logger.e("failed to load super properties from mixPanel to Android LogEntries Logger %s", e);
        }
    }

    /**
     * Reads the config on every call; a missing flag counts as disabled, and only an explicit true
     * enables.
     */
    private boolean isAnalyticsEnabled() {
        return config.getFoundation().getIsAnalyticsEnabled() != null && config.getFoundation().getIsAnalyticsEnabled();
    }

    private void initAdobe() {
        if (isAnalyticsEnabled()) {
            if (config.getFoundation().getAdobeAnalyticsEnabled() != null && config.getFoundation().getAdobeAnalyticsEnabled()
                    && config.getFoundation().getAdobeConfig() != null) {
                adobeEnabled = true;
                // Passes the uuid only for a logged-in user; otherwise the builder starts with a
                // null user id.
                adobeTracker.setConfig(config.getFoundation().getAdobeConfig(), userService.isLoggedIn() ? userService.getUuid() : null);
                com.adobe.mobile.Config.setContext(appContext);
                try {
                    // The asset name comes from the environment name; for example, env "qa" opens
                    // adobe/ADBMobileConfig_qa.json.
                    String envSpecificConfig = "adobe/" + String.format("ADBMobileConfig_%s.json", config.getFoundation().getEnvName());
                    com.adobe.mobile.Config.overrideConfigStream(appContext.getAssets().open(envSpecificConfig));
                    rsids = config.getFoundation().getAdobeConfig().getRsids();
                } catch (IOException e) {
                    Logger.e("Failed to load an environment specific Adobe config file, using default.");
                }

            }
        }
    }

    /**
     * Runs no matter what the analytics flag says. Test mode is switched off before the auto
     * instance is created.
     */
    private void initBranch() {
        io.branch.referral.Branch.disableTestMode();
        io.branch.referral.Branch.getAutoInstance(appContext);
    }

    private void initCrashlytics() {
        if (isCrashlyticsEnabled()) {
            Logger.i("Crashlytics ENABLED");
            Crashlytics crashlytics = new Crashlytics();
            // Keeps the core so that later property and log calls can reach Crashlytics directly.
            this.crashlytics = crashlytics.core;

            // Set up Crashlytics
            Fabric.with(appContext, crashlytics);

            // Returning here skips only the copy of Mixpanel properties; Crashlytics is already
            // started.
            if(mixpanel == null) return;
            try {
                final JSONObject props = mixpanel.getSuperProperties();
                if(props != null) {
                    final Iterator<String> it = props.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        this.crashlytics.setString(key, props.getString(key));
                    }
                }
            } catch (JSONException e) {
                Logger.e("failed to load super properties from mixPanel to Crashlytics %s", e);
            }

        } else {
            Logger.i("Crashlytics DISABLED");
        }
    }

    private boolean isCrashlyticsEnabled() {
        return config.getFoundation().getIsCrashlyticsEnabled() != null && config.getFoundation().getIsCrashlyticsEnabled();
    }

    /**
     * Depends only on a non-empty token, not on the analytics flag. logMixpanelEvent adds that
     * check for each event, but setSuperProperties does not.
     */
    private void initMixpanel() {
        String mixpanelToken = config.getFoundation().getMixPanelToken();
        if (!TextUtils.isEmpty(mixpanelToken)) {
            mixpanelEnabled = true;
            mixpanel = com.mixpanel.android.mpmetrics.MixpanelAPI.getInstance(appContext, mixpanelToken);
        }
    }

    /**
     * Needs both the analytics flag and a non-empty token. Advertising id collection is switched
     * on for the new tracker.
     */
    private void initGoogleAnalytics() {
        String googleToken = config.getFoundation().getGoogleAnalyticsToken();
        if (isAnalyticsEnabled()) {
            if (!TextUtils.isEmpty(googleToken)) {
                GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(appContext);
                if (googleAnalytics != null) {
                    googleTracker = googleAnalytics.newTracker(googleToken);
                    googleTracker.enableAdvertisingIdCollection(true);
                    googleEnabled = true;
                }
            }
        }
    }

    /**
     * Builds a fresh mutable map because setSuperProperties rewrites values in place, which an
     * immutable single-entry map would reject.
     */
    public void setSuperProperty(String key, String value) {
        Map<String, String> superProperties = new HashMap<String, String>();
        superProperties.put(key, value);
        setSuperProperties(superProperties);
    }

    public String getAppName() {
        return config.getFoundation().getAnalyticsAppName();
    }

    private void trackSession() {
        // A null session id is stored as an empty string by setSuperProperties.
        setSuperProperty("sessionId", config.getSessionId());
        trackAppName();
    }

    private void trackAppName() {
        String appName = getAppName();
        // Only null skips registration; an empty app name is still registered.
        if (appName != null) {
            setSuperProperty("appName", appName);
        } else {
            Logger.e("analyticsAppName in Foundation.json is empty!!!");
        }
    }

    /**
     * Mutates the caller's map: null values become empty strings before any sink sees them, so the
     * map must support Entry.setValue. For example, {plan=null} is sent as {plan=""} to Mixpanel,
     * Crashlytics and AndroidLogger.
     */
    public void setSuperProperties(Map<String, String> properties) {
        Set<Map.Entry<String, String>> entrySet = properties.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            entry.setValue(nullToEmpty(entry.getValue()));
        }
        if (mixpanelEnabled) {
            final JSONObject props = new JSONObject(properties);
            mixpanel.registerSuperProperties(props);
            // People properties are set only when the flag is exactly TRUE; null counts as off.
            if (Boolean.TRUE.equals(config.getFoundation().getMixPanelPeopleEnabled())) {
                mixpanel.getPeople().set(props);
            }
        }
        if (isCrashlyticsEnabled()) {
            for(Map.Entry<String, String> entry : properties.entrySet()){
                crashlytics.setString(entry.getKey(), entry.getValue());
            }
        }
        AndroidLogger.updateSuperProperties(properties);
    }

    /**
     * Goes straight to Branch, bypassing the event queue, the other sinks and the analytics flag.
     */
    public void logBranchCompleteRegistration(String source) {
        Logger.d(logTag, String.format("logBranchEventCompleteRegistration: source = %s ", source));
        buildBranchEvent(io.branch.referral.util.BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION, source).logEvent(appContext);
    }

    private io.branch.referral.util.BranchEvent buildBranchEvent(io.branch.referral.util.BRANCH_STANDARD_EVENT key, String source) {
        io.branch.referral.util.BranchEvent ev = new io.branch.referral.util.BranchEvent(key);
        // A null or empty source adds no Source property.
        if (!TextUtils.isEmpty(source)) {
            ev.addCustomDataProperty("Source", source);
        }
        return ev;
    }

    public void trackAdobeState(String moduleName, String pageName, List<String> contextData) {
        if (adobeEnabled) {
            // The builder turns module, page and context data into a context map. If it yields a
            // null page name, nothing is sent to Adobe.
            Map<String, Object> pageContext = adobeTracker.buildPageName(moduleName, pageName, contextData);
            String adobePageName = adobeTracker.getPageName(pageContext);
            if (adobePageName != null) {
                Log.d("adobe", "trackAdobeState=> moduleName: " + moduleName + " pageName: " + pageName + " contextData: " + GsonInstrumentation.toJson(new Gson(), pageContext));
                com.adobe.mobile.Analytics.trackState(adobePageName, pageContext);
            }
        }
    }

    /**
     * Null values are rewritten in the caller's map before sending. With People enabled, each
     * event also adds 1 to a People counter of the same name, but only when properties were given.
     */
    private void logMixpanelEvent(String eventName, Map<String, String> eventProperties) {
        if (isAnalyticsEnabled() && mixpanelEnabled) {

            if (eventProperties != null) {
                replaceNullValues(eventProperties);
                mixpanel.track(eventName, new JSONObject(eventProperties));
                if (Boolean.TRUE.equals(config.getFoundation().getMixPanelPeopleEnabled())) {
                    mixpanel.getPeople().increment(eventName, 1.0);
                }
            } else {
                mixpanel.track(eventName, null);
            }
        }
    }

    /**
     * Writes one log line, e.g. "signup ({source=home})", or just the name when there are no
     * properties.
     */
    private void logCrashlyticsEvent(String eventName, Map eventProperties) {
        if (isCrashlyticsEnabled() && crashlytics != null) {
            if (eventProperties != null) {
                crashlytics.log(eventName + " (" + eventProperties.toString() + ")");
            } else {
                crashlytics.log(eventName);
            }
        }
    }

    /**
     * Skipped when AndroidLogger has no instance or reports itself disabled.
     */
    public void logToAndroidLogger(String eventName, Map<String, String> eventProperties) {
        AndroidLogger androidLogger = AndroidLogger.getInstance(appContext);
        if (androidLogger != null && androidLogger.isEnabled()) {
            AnalyticsEventReport reportEntry = new AnalyticsEventReport(eventName, eventProperties);
            androidLogger.log(reportEntry);
        }
    }

    public void logEvent(String eventName) {
        logEventWithParams(eventName, null);
    }

    /**
     * The queue stores the map before logMixpanelEvent rewrites its nulls. Because the map is
     * shared, the queued entry, Crashlytics and AndroidLogger all see the empty strings whenever
     * Mixpanel logging ran. The queue records every event, whatever the analytics flags say.
     */
    public void logEventWithParams(String eventName, Map<String, String> properties) {
        Log.d(logTag, String.format("logEvent: %s %s",
                eventName,
                properties == null ? "" : properties.toString()));
        eventQueue.enqueue(eventName, properties);
        logMixpanelEvent(eventName, properties);
        logCrashlyticsEvent(eventName, properties);
        logToAndroidLogger(eventName, properties);
    }

    /**
     * Rewrites in place, so the map must be mutable; non-null values are left as they are.
     */
    private void replaceNullValues(Map<String, String> eventProperties) {
        Set<Map.Entry<String, String>> entrySet = eventProperties.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
    }

    /**
     * Passes one referrer broadcast to Branch, then to Mixpanel and Google if they are enabled,
     * creating each receiver per call; nothing happens when analytics is off.
     */
    @SuppressLint("MissingPermission")
    public void onInstallReferrer(Intent intent) {
        if (isAnalyticsEnabled()) {
            new InstallListener().onReceive(appContext, intent);
            if (mixpanelEnabled) {
                new com.mixpanel.android.mpmetrics.InstallReferrerReceiver().onReceive(appContext, intent);
            }
            if (googleEnabled) {
                new CampaignTrackingReceiver().onReceive(appContext, intent);
            }
        }
    }

    /**
     * Adds mobile_rsid only when Adobe is on and the URL lacks one, then lets Adobe Visitor append
     * its ids. For example, a URL with no query gains ?mobile_rsid= with the configured rsids plus
     * the visitor parameters. A URL that already has mobile_rsid comes back unchanged, without
     * visitor ids.
     */
    private String appendRsid(String url) {
        if (adobeEnabled) {
            Uri uri = Uri.parse(url);
            String rsid = uri.getQueryParameter("mobile_rsid");
            if (rsid == null) {
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter("mobile_rsid", rsids);
                return Visitor.appendToURL(builder.build().toString());
            }
        }

        return url;
    }

    private String nullToEmpty(String str) {
        if (str == null) {
            str = "";
        }
        return str;
    }


    /**
     * Registered on the Application, so it receives callbacks for every activity in the app.
     */
    private class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A saved state means the activity is being recreated, so only fresh creations count
            // as Google screen views, named by the activity's simple class name.
            if (savedInstanceState == null) {
                Uri activityData = activity.getIntent().getData();
                if (isAnalyticsEnabled()) {
                    if (googleEnabled) {
                        googleTracker.setScreenName(activity.getClass().getSimpleName());
                        googleTracker.send(new HitBuilders.ScreenViewBuilder().build());
                    }
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resume and pause bracket Adobe lifecycle collection around the activity in the
            // foreground.
            if (adobeEnabled) {
                com.adobe.mobile.Config.collectLifecycleData(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (adobeEnabled) {
                com.adobe.mobile.Config.pauseCollectingLifecycleData();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
