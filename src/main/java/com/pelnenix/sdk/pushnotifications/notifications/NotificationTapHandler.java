/*
 * Handles a tapped notification in the background. It takes the PushPayload from the intent and
 * fires the payload's action, then notifies the matching server's listener and analytics.
 */
package com.pelnenix.sdk.pushnotifications.notifications;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.pushnotifications.PushAnalytics;
import com.pelnenix.sdk.pushnotifications.config.PushServerConfigs;
import com.pelnenix.sdk.pushnotifications.context.payload.PushPayload;

import javax.inject.Inject;

public class NotificationTapHandler extends JobIntentService {

  @Inject
  PushServerConfigs serverConfigs;
  @Inject PushAnalytics analytics;

  public NotificationTapHandler() {
    PelnenixSdk.getInjector().inject(this);
  }

  /**
   * The intent must carry the payload under "MESSAGE" and the server id under "SERVER_ID". If
   * send() throws CanceledException, it is rethrown unchecked, and neither the listener nor
   * analytics is called.
   */
  @Override protected void onHandleWork(Intent intent) {

    final PushPayload payload = intent.getParcelableExtra("MESSAGE");
    final PendingIntent actionIntent = payload.getAction().createPendingIntent(this);
    try {
      actionIntent.send();
      notifyServerTap(intent.getStringExtra("SERVER_ID"), payload);
    } catch (PendingIntent.CanceledException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Does nothing for an unknown or null id; for a known id the listener is called before the tap
   * is tracked with the payload body.
   */
  protected void notifyServerTap(String serverId, PushPayload payload) {
    if (serverConfigs.hasServer(serverId)) {
      serverConfigs.getServerConfig(serverId).listener.onNotificationTapped(payload);
      analytics.trackTap(payload.getBody());
    }
  }
}
