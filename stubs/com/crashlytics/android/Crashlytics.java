// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics, not served by any registry here):
// a kit that reports nothing.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public final CrashlyticsCore core = new CrashlyticsCore();
}
