package com.pelnenix.sdk.utils;

import android.content.Context;

/**
 * Holds the context the app's version is read from.
 */
public class AppVersionManager {
    private final Context context;

    public AppVersionManager(Context context) {
        this.context = context;
    }
}
