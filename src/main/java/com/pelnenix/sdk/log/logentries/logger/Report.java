/*
 * Base for the JSON reports that AndroidLogger sends: the constructor records the report type,
 * device ID and name, API level, user token, app version and a timestamp. It also copies
 * AndroidLogger's super properties into extraData. The @Expose fields are what the logger's Gson
 * writes.
 */
package com.pelnenix.sdk.log.logentries.logger;

import android.os.Build;

import com.pelnenix.sdk.auth.DeviceTokenHolder;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public abstract class Report {
  /**
   * Source retention only: the marker documents the allowed type strings and has no effect at run
   * time.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ReportType {
  }

  public static final String REPORT_TYPE_EVENT = "event";
  public static final String REPORT_TYPE_LOG = "log";
  public static final String REPORT_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS Z";

  @SerializedName("logType")
  @Expose
  protected String reportType;
  @Expose
  private String deviceId;
  @Expose
  private String deviceName;
  @Expose
  private String apiLevel;
  @Expose
  private String userId;
  @Expose
  private String appVersion;
  @Expose
  protected String time;
  @Expose
  protected HashMap<String, String> extraData;

  private SimpleDateFormat dateFormat;

  public Report(@ReportType String reportType) {
    this.reportType = reportType;
    this.deviceId = Utils.getPelnenixDeviceId(PelnenixSdk.getAppContext());
    this.deviceName = Utils.getDeviceName();
    this.apiLevel = String.valueOf(Build.VERSION.SDK_INT);
    this.userId = DeviceTokenHolder.getDeviceToken();
    // A missing device token is stored as an empty string so the field is still written.
    if (this.userId == null) {
      this.userId = "";
    }
    this.appVersion = Utils.getVersion(PelnenixSdk.getAppContext());
    dateFormat = new SimpleDateFormat(REPORT_TIME_FORMAT, Locale.US);
    // Formats the moment of construction with milliseconds and zone offset, in the US locale.
    this.time = dateFormat.format(new Date());
    // A copy taken now: later updateSuperProperties calls don't change this report, and subclasses
    // may add keys on top.
    this.extraData = new HashMap<>(AndroidLogger.getSuperProperties());
  }
}
