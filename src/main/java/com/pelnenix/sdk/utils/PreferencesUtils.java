/*
 * Wraps SharedPreferences string reads and writes for a file named by the caller and opened in
 * private mode.
 */
package com.pelnenix.sdk.utils;

import android.content.Context;

/**
 * Reads and writes single strings in a named private preferences file.
 */
public final class PreferencesUtils {
    private PreferencesUtils() {
    }

    public static String getString(Context context, String prefsName, String key, String defaultValue) {
        // defaultValue comes back when the key is absent.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String prefsName, String key, String value) {
        // apply writes to disk asynchronously, but getString sees the new value at once.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
