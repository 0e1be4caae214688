/*
 * Singleton that sets up a ConfigLoader. initialize reads the saved environment name from the
 * default shared preferences, falling back to the given default's name. It makes that environment
 * current, builds a new loader, loads configs with the environment's label and returns the loader.
 * loadRemoteUpdate uses the loader that initialize stored.
 */
package com.pelnenix.config;

import android.content.Context;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.sdk.appconfig.ConfigLoader;
import com.pelnenix.sdk.appconfig.EnvironmentHolder;
import com.pelnenix.sdk.appconfig.AppSettings;

public final class Configuration {
    /**
     * Shared by all callers of INSTANCE; each call to initialize replaces it with a new loader.
     */
    private static ConfigLoader configLoader;
    public static final Configuration INSTANCE;
    private static String ENV_PREFERENCES_KEY = "pref_environment";

    public final ConfigLoader initialize(Context context, EnvironmentHolder.Environment defaultEnvironment, AppSettings iAppBuildConfig) {
        Intrinsics.checkParameterIsNotNull(context,"context");
        Intrinsics.checkParameterIsNotNull(defaultEnvironment,"defaultEnvironment");
        Intrinsics.checkParameterIsNotNull(iAppBuildConfig, "iAppBuildConfig");
        // The environment must be set before loadConfigs below, because the label passed there is
        // read back from EnvironmentHolder.
        EnvironmentHolder.setCurrent(PreferenceManager.getDefaultSharedPreferences(context).getString(ENV_PREFERENCES_KEY, defaultEnvironment.name()));
        configLoader = new ConfigLoader(context);
        ConfigLoader cl  = configLoader;
        if (cl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configLoader");
        }
        EnvironmentHolder.Environment environment = EnvironmentHolder.getCurrent();
        Intrinsics.checkExpressionValueIsNotNull(environment, "AppConfiguration.getEnvironment()");
        cl.loadConfigs(iAppBuildConfig, environment.getLabel());
        cl = configLoader;
        if (cl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configLoader");
        }
        return cl;
    }

    public final void loadRemoteUpdate() {
        ConfigLoader loader = configLoader;
        // Throws if initialize has not run yet, because the loader is still null.
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configLoader");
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
