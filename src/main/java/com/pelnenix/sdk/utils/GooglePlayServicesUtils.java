package com.pelnenix.sdk.utils;

import android.content.Context;

/**
 * Holds the application context that Google Play services checks run with.
 */
public class GooglePlayServicesUtils {
    private final Context appContext;

    public GooglePlayServicesUtils(Context appContext) {
        this.appContext = appContext;
    }
}
