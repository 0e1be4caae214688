package com.pelnenix.config;

import android.content.Context;
import android.preference.PreferenceManager;

import c.f.b.i;

import com.pelnenix.sdk.appconfig.ConfigLoader;
import com.pelnenix.sdk.appconfig.EnvironmentHolder;
import com.pelnenix.sdk.appconfig.IAppBuildConfig;

public final class Configuration {
    private static ConfigLoader configLoader;
    public static final Configuration INSTANCE;
    private static String ENV_PREFERENCES_KEY = "pref_environment";

    public final ConfigLoader initialize(Context context, EnvironmentHolder.Environment defaultEnvironment, IAppBuildConfig iAppBuildConfig) {
        i.b(context,"context");
        i.b(defaultEnvironment,"defaultEnvironment");
        i.b(iAppBuildConfig, "iAppBuildConfig");
        // The environment stored under pref_environment wins. The default's name is used only when
        // nothing is stored.
        EnvironmentHolder.setCurrent(PreferenceManager.getDefaultSharedPreferences(context).getString(ENV_PREFERENCES_KEY, defaultEnvironment.name()));
        // Each call replaces the previous loader, and loadRemoteUpdate uses whichever loader was
        // created last.
        configLoader = new ConfigLoader(context);
        ConfigLoader cl  = configLoader;
        if (cl == null) {
            i.b("configLoader");
        }
        EnvironmentHolder.Environment environment = EnvironmentHolder.getCurrent();
        i.a(environment, "AppConfiguration.getEnvironment()");
        // Configs load for the environment just set above, read back through getCurrent.
        cl.loadConfigs(iAppBuildConfig, environment.getLabel());
        cl = configLoader;
        if (cl == null) {
            i.b("configLoader");
        }
        return cl;
    }

    /**
     * configLoader is assigned only in initialize, so this must run after initialize.
     */
    public final void loadRemoteUpdate() {
        ConfigLoader loader = configLoader;
        if (loader == null) {
            i.b("configLoader");
        }
        loader.refreshAll();
    }

    private Configuration() {
    }

    static {
        INSTANCE = new Configuration();
        ENV_PREFERENCES_KEY = "pref_environment";
    }
}
