package com.pelnenix.sdk.pushnotifications.notifications.tracking;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds no state and takes no dependencies.
 */
@Singleton
public class NotificationTracker {

  @Inject
  public NotificationTracker() {
  }
}
