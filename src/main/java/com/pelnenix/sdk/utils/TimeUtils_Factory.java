/*
 * Dagger factory for TimeUtils, which needs no dependencies. create() hands out one shared
 * factory, and each get() builds a new TimeUtils.
 */
package com.pelnenix.sdk.utils;

import dagger.internal.Factory;

public final class TimeUtils_Factory implements Factory<TimeUtils> {
  /**
   * A factory has no state, so one instance serves every caller.
   */
  private static final TimeUtils_Factory INSTANCE = new TimeUtils_Factory();

  @Override
  public TimeUtils get() {
    return provideInstance();
  }

  public static TimeUtils provideInstance() {
    return new TimeUtils();
  }

  public static TimeUtils_Factory create() {
    return INSTANCE;
  }

  public static TimeUtils newTimeUtils() {
    return new TimeUtils();
  }
}
