/*
 * Silences logging: isLoggable returns false, so Timber never calls log, and nothing is output.
 */
package com.pelnenix.sdk.log;

import timber.log.Timber;

public class TestBehaviour extends Timber.Tree {

  @Override
  protected boolean isLoggable(String tag, int priority) {
    return false;
  }

  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
    // Nothing to log
  }

}
