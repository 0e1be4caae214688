/*
 * Broadcast receiver that passes every intent it gets to onInstallReferrer on the analytics
 * service, which it looks up from the SDK injector on each broadcast.
 */
package com.pelnenix.sdk.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnenix.sdk.di.PelnenixSdk;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PelnenixSdk.getInjector()
                .getAnalyticsService()
                .onInstallReferrer(intent);
    }
}
