/*
 * Carries one log line as a report of type REPORT_TYPE_LOG. The three @Expose fields are the ones
 * Gson writes when it is limited to exposed fields.
 */
package com.pelnenix.sdk.log.logentries.logger;

import com.google.gson.annotations.Expose;

/**
 * Log-type report: one log line with its level and tag.
 */
public class LogReport extends Report {

  @Expose
  private String logLevel;
  @Expose
  private String tag;
  @Expose
  private String message;

  public LogReport(String logLevel, String tag, String message) {
    super(REPORT_TYPE_LOG);
    this.logLevel = logLevel;
    this.tag = tag;
    this.message = message;
  }

  public String getLogLevel() {
    return logLevel;
  }

  public String getTag() {
    return tag;
  }
}
