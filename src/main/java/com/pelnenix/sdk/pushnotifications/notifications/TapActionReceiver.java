/*
 * Forwards each received broadcast intent unchanged to NotificationTapHandler as background work.
 */
package com.pelnenix.sdk.pushnotifications.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class TapActionReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // The job id is the hash of a fixed string, so every enqueue uses the same id, as
    // JobIntentService requires for one service class.
    JobIntentService.enqueueWork(context, NotificationTapHandler.class, "tap_action".hashCode(), intent);
  }
}
