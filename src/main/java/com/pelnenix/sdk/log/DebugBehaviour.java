/*
 * Prints every message at any standard priority to the Android log, with the resolved tag and the
 * caller prefix.
 */
package com.pelnenix.sdk.log;

import android.util.Log;

public class DebugBehaviour extends AbstractBehaviour {

  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
    Log.println(priority, getTag(tag), addDecoration(message));
  }

  @Override
  protected boolean isLoggable(String tag, int priority) {
    return priority >= Log.VERBOSE;
  }
}
