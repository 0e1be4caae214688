package com.pelnenix.sdk.pushnotifications.notifications.tracking;

import dagger.internal.Factory;

public final class NotificationTrackerFactory implements Factory<NotificationTracker> {
  /**
   * With no dependencies, one shared factory serves all callers. get() still returns a new tracker
   * each time.
   */
  private static final NotificationTrackerFactory INSTANCE = new NotificationTrackerFactory();

  @Override
  public NotificationTracker get() {
    return newInstance();
  }

  public static NotificationTrackerFactory getInstance() {
    return INSTANCE;
  }

  public static NotificationTracker newInstance() {
    return new NotificationTracker();
  }
}
