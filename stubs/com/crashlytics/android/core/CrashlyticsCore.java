// Stand-in for com.crashlytics.android.core.CrashlyticsCore (Crashlytics, not served by any
// registry here): keys and log lines are dropped.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    public void setString(String key, String value) {
    }

    public void log(String message) {
    }
}
