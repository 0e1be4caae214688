/*
 * Sends log lines at info level and above to the shared AndroidLogger, but only the levels and
 * tags its configuration allows. isLoggable maps the Android priority to a level name and asks
 * AndroidLogger.shouldLog. log then builds a LogReport with the resolved tag and the caller prefix
 * and hands it on.
 */
package com.pelnenix.sdk.log;

import android.content.Context;
import android.util.Log;

import com.pelnenix.sdk.log.logentries.logger.AndroidLogger;
import com.pelnenix.sdk.log.logentries.logger.LogReport;

public class ProductionBehaviour extends AbstractBehaviour {

  private AndroidLogger logEntries;

  public ProductionBehaviour(Context context) {
    logEntries = AndroidLogger.getInstance(context);
  }

  @Override
  protected boolean isLoggable(String tag, int priority) {
    // sending only "info"(4), "warn"(5), "error"(6), "wtf"(7) priorities
    return priority >= Log.INFO && logEntries.shouldLog(priorityToLogReportLevel(priority),
        getTag(tag));
  }

  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
    String decoratedMessage = addDecoration(message);
    logEntries.log(createLogReport(priority, getTag(tag), decoratedMessage));
  }

  private LogReport createLogReport(int priority, String tag, String message) {
    return new LogReport(priorityToLogReportLevel(priority), getTag(tag),
        addStackInformation(message));
  }

  private String priorityToLogReportLevel(int priority) {
    String logReportLevel = null;
    // The names must match the level names that AndroidLogger orders; e.g. Log.WARN (5) gives
    // "warning". ERROR and ASSERT both give "error", and any other priority gives null, which
    // shouldLog never accepts.
    switch (priority) {
    case Log.VERBOSE:
      logReportLevel = "verbose";
      break;
    case Log.DEBUG:
      logReportLevel = "debug";
      break;
    case Log.INFO:
      logReportLevel = "info";
      break;
    case Log.WARN:
      logReportLevel = "warning";
      break;
    case Log.ERROR:
    case Log.ASSERT:
      logReportLevel = "error";
      break;
    }
    return logReportLevel;
  }
}
