/*
 * Logs a notification tap as the event "push.Notification tapped", with the body as its only
 * parameter, through the base tracker's AnalyticsManager.
 */
package com.pelnenix.sdk.pushnotifications;

import com.pelnenix.sdk.analytics.AnalyticsManager;
import com.pelnenix.sdk.analytics.BaseAnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of push notifications: a tap on a notification.
 */
public class PushAnalytics extends BaseAnalyticsTracker {

  public PushAnalytics(AnalyticsManager analyticsManager) {
    super(analyticsManager);
  }

  public void trackTap(String body) {
    // A fresh map on each call; a null body is stored as null, which HashMap allows.
    Map<String, String> params = new HashMap<>();
    params.put("body", body);
    analyticsManager.logEventWithParams("push.Notification tapped", params);
  }
}
