/*
 * Supplies the SDK's root bindings: the Application and its Context, one shared EventBus and Gson,
 * preferences, two Realm databases, and helpers for app switching and app versions. Constructing
 * the module initializes Realm, so the Realm bindings can be opened afterwards. Analytics storage
 * is a chain of bindings: the named foundation Realm feeds a RealmSource, and that RealmSource
 * feeds the EventRepository.
 */
package com.pelnenix.sdk.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.analytics.AnalyticsEventQueue;
import com.pelnenix.sdk.analytics.DefaultTracker;
import com.pelnenix.sdk.analytics.storage.EventRepository;
import com.pelnenix.sdk.analytics.storage.EventRepositoryImpl;
import com.pelnenix.sdk.analytics.storage.FoundationRealmSource;
import com.pelnenix.sdk.analytics.storage.RealmSource;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.prefs.PreferenceStore;
import com.pelnenix.sdk.realm.FoundationRealmModule;
import com.pelnenix.sdk.ui.drawer.AppSwitcher;
import com.pelnenix.sdk.ui.drawer.AppSwitcherImpl;
import com.pelnenix.sdk.utils.AppVersionManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.lang.reflect.Modifier;

import javax.inject.Named;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * This Dagger module will be included in the root part of the dependency graph.
 */
@dagger.Module
public class SDKModule {

    /**
     * These are the qualifier names for the two Realm bindings. SDKInjector repeats the same
     * strings literally, so renaming either side breaks the match.
     */
    public static final String FOUNDATION_REALM = "FoundationRealm";
    public static final String DEFAULT_REALM = "DefaultRealm";

    private static final String GENERAL_PREFS = "pelnenix_prefs";

    private final Application app;
    /**
     * Built on the first foundation Realm request and kept afterwards, so later calls reuse the
     * same configuration object.
     */
    private RealmConfiguration sdkRealmConfig;
    private final AppSettings iAppBuildConfig;

    public SDKModule(Application application, AppSettings iAppBuildConfig) {
        this.app = application;
        this.iAppBuildConfig = iAppBuildConfig;
        // Realm must be initialized with a context before any RealmConfiguration is built or any
        // instance is opened. Doing it in the constructor ensures this for every Realm binding
        // below.
        initRealm();
    }

    private void initRealm() {
        Realm.init(app.getApplicationContext());
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return app;
    }

    @Provides
    @Singleton
    Context provideContext() {
        // The Application itself serves as the Context, so every injected Context is
        // application-wide and not tied to any activity.
        return app;
    }

    @Provides
    @Singleton
    EventBus provideEventBus() {
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    PreferenceStore provideDefaultAppStorage(Context c, Foundation config) {
        // This Gson skips final, transient and static fields, so values held in such fields are
        // neither written to nor restored from preferences.
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
        return new PreferenceStore(c, config.getSharedPrefsName(), gson);
    }

    @Provides
    @Named(FOUNDATION_REALM)
    @Singleton
    Realm provideFoundationRealm() {

        // Configures a separate database file limited to the classes of FoundationRealmModule,
        // keeping its data apart from the default Realm.
        if (sdkRealmConfig == null) {
            sdkRealmConfig = new RealmConfiguration.Builder()
                    .name("cheggfoundation.realm")
                    .modules(new FoundationRealmModule())
                    .build();
        }
        // Realm instances are confined to one thread, so this singleton belongs to the thread that
        // first resolves it.
        return Realm.getInstance(sdkRealmConfig);
    }


    @Provides
    @Named(DEFAULT_REALM)
    @Singleton
    Realm provideDefaultRealm() {

        // Opens Realm with whatever default configuration it holds at this point, which relies on
        // the init call made in the constructor.
        return Realm.getDefaultInstance();
    }

    @Provides
    @Singleton
    RealmSource provideAnalyticsStorage(@Named(FOUNDATION_REALM) Realm realm) {
        // Analytics storage is built on the foundation Realm, so analytics data is kept in that
        // database and not in the default one.
        return new FoundationRealmSource(realm);
    }

    @Provides
    @Singleton
    EventRepository provideAnalyticsDataManager(RealmSource realmSource) {
        return new EventRepositoryImpl(realmSource);
    }

    @Provides
    @Singleton
    AnalyticsEventQueue providesAnalyticsRecorder() {
        return new AnalyticsEventQueue();
    }

    @Provides
    @Singleton
    public AppSwitcher provideOtherApps(Context context, Foundation config, DefaultTracker appLinkingTracker) {
        return new AppSwitcherImpl(context, config, appLinkingTracker);
    }

    @Provides
    @Singleton
    AppVersionManager provideAppVersionManager(Context context) {
        return new AppVersionManager(context);
    }

    @Provides
    @Singleton
    AppSettings provideIAppBuildConfig() {
        return iAppBuildConfig;
    }

}
