package com.pelnenix.sdk.ratedialog;

/**
 * Public mutable fields. DEFAULT is one shared instance, so changing its fields affects every user
 * of it.
 */
public class RateAppConfig {

  /**
   * Default config.
   * min days between shows is 1
   * max "not now" count is -1 aka no limit.
   */
  public static final RateAppConfig DEFAULT = new RateAppConfig() {{
    minDaysBetweenShows = 1;
    maxNotNowCount = -1;
  }};

  /**
   * Minimum number of days between shows for rating dialog
   */
  public int minDaysBetweenShows = 1;

  /**
   * Maximum number of times "not now" can be clicked. Default is -1 means no limit
   */
  public int maxNotNowCount = -1;
}
