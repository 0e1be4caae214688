package com.pelnenix.sdk.utils;

import android.content.SharedPreferences;

import com.pelnenix.sdk.appconfig.ClientInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Contains various information about the app lifecycle.
 */
@Singleton
public class AppSessionManager {

    /**
     * These keys name entries in the injected SharedPreferences. Renaming one loses the value
     * written by earlier sessions.
     */
    static String CURRENT_INSTALLED_VERSION_NAME = "CURRENT_INSTALLED_VERSION_NAME";
    static String CURRENT_INSTALLED_VERSION_CODE = "CURRENT_INSTALLED_VERSION_CODE";
    static String PREVIOUS_INSTALLED_VERSION_NAME = "PREVIOUS_INSTALLED_VERSION_NAME";
    static String PREVIOUS_INSTALLED_VERSION_CODE = "PREVIOUS_INSTALLED_VERSION_CODE";
    private SharedPreferences sharedPrefs;
    private ClientInfo appConfig;

    /**
     * Guards initRunTimeVariables so that a second call leaves the values from the first call
     * untouched.
     */
    private boolean didInitRuntimeVariables = false;

    private String previousVersionName;
    private int previousVersionCode;
    private boolean isFirstAppLaunch;
    private boolean isFirstAppLaunchAfterUpdate;

    @Inject
    public AppSessionManager(SharedPreferences sharedPrefs, ClientInfo appConfig) {
        this.sharedPrefs = sharedPrefs;
        this.appConfig = appConfig;
        initRunTimeVariables();
    }

    public void onAppCreate() {
        // Empty since all action is currently happening in constructor.
    }

    /**
     * Nullable, can be null.
     */
    public String getPreviousInstalledVersionName() {
        return previousVersionName;
    }

    /**
     * -1 if no previous version code is known.
     */
    public int getPreviousVersionCode() {
        return previousVersionCode;
    }

    /**
     * @return True if there never has been an app launch previously.
     */
    public boolean isFirstAppLaunch() {
        return isFirstAppLaunch;
    }

    /**
     * If the app is launched, after an update, this will return true.
     *
     * @return True if the app was once previously installed, and the version code found in storage is lower than the current version code.
     */
    public boolean isFirstAppLaunchAfterUpdate() {
        return isFirstAppLaunchAfterUpdate;
    }

    /**
     * Compares the version code stored by the last session with the current one. Missing (-1)
     * means first launch, and the current version is saved. Equal means the saved previous values
     * are read back. Lower means an update, and the stored current version becomes the previous
     * one. Higher changes and writes nothing.
     */
    void initRunTimeVariables() {

        if (!didInitRuntimeVariables) {

            didInitRuntimeVariables = true;

            isFirstAppLaunch = false;
            isFirstAppLaunchAfterUpdate = false;

            previousVersionName = null;
            previousVersionCode = -1;

            SharedPreferences.Editor editor;

            editor = sharedPrefs.edit();

            String newerVersionName;
            int newerVersionCode;

            newerVersionName = getCurrentVersionName();
            newerVersionCode = getCurrentVersionCode();

            int latestVersionCodeStored;

            latestVersionCodeStored = sharedPrefs.getInt(CURRENT_INSTALLED_VERSION_CODE, -1);

            // Any negative stored code counts as a first launch, not only the -1 default.
            if (latestVersionCodeStored < 0) {
                // No version stored yet, so this is the first launch.
                isFirstAppLaunch = true;
                // No need for previous version here since this is clearly app first install.
                editor.putString(CURRENT_INSTALLED_VERSION_NAME, newerVersionName);
                editor.putInt(CURRENT_INSTALLED_VERSION_CODE, newerVersionCode);
            } else {
                // A version code was stored by a previous session.
                if (latestVersionCodeStored == newerVersionCode) {
                    // Same version: restore the previously stored values.
                    previousVersionName = sharedPrefs.getString(PREVIOUS_INSTALLED_VERSION_NAME, null);
                    previousVersionCode = sharedPrefs.getInt(PREVIOUS_INSTALLED_VERSION_CODE, -1);
                } else if (latestVersionCodeStored < newerVersionCode) {
                    isFirstAppLaunchAfterUpdate = true;
                    // Example: stored 40 and current 42 give previousVersionCode 40 and store 42
                    // as current. The next launch of 42 then takes the equal branch and reads 40
                    // back.
                    previousVersionCode = latestVersionCodeStored;
                    // Still reads the old name, because the editor's puts are not visible through
                    // sharedPrefs until apply runs.
                    previousVersionName = sharedPrefs.getString(CURRENT_INSTALLED_VERSION_NAME, null);
                    editor.putString(PREVIOUS_INSTALLED_VERSION_NAME, previousVersionName);
                    editor.putInt(PREVIOUS_INSTALLED_VERSION_CODE, previousVersionCode);
                    editor.putString(CURRENT_INSTALLED_VERSION_NAME, newerVersionName);
                    editor.putInt(CURRENT_INSTALLED_VERSION_CODE, newerVersionCode);
                }
            }

            // Runs on every branch, even when nothing was put. apply writes to disk
            // asynchronously.
            editor.apply();
        }
    }

    private String getCurrentVersionName() {
        return appConfig.getAppVersion();
    }

    private int getCurrentVersionCode() {
        return appConfig.getVersionCode();
    }
}
