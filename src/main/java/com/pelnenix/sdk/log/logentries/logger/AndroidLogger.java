/*
 * Process-wide singleton that turns reports into JSON lines and queues them on an
 * AsyncLoggingWorker. Configuration comes from ConfigRegistry's Foundation: the log-entries
 * section decides the token, the minimum level and the allowed tags, and init sets isEnabled from
 * it. Log reports pass shouldLog (enabled, level, tag), while analytics events need only
 * isEnabled. Static super properties are shared by every Report, which copies them when it is
 * built.
 */
package com.pelnenix.sdk.log.logentries.logger;

import android.content.Context;

import com.pelnenix.config.Foundation;
import com.pelnenix.config.LogEntries;
import com.pelnenix.sdk.appconfig.ConfigRegistry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AndroidLogger {

  private static final ConcurrentHashMap<String, String> superProperties =
      new ConcurrentHashMap<>();
  private static AndroidLogger instance;
  private Gson gson;

  private AsyncLoggingWorker loggingWorker;
  private Set<String> logLevels;
  private Set<String> supportedTags;
  private boolean isEnabled;

  Foundation config;

  private AndroidLogger(Context context) throws IOException {
    config = ConfigRegistry.getFoundation();
    init(context);
  }

  private AndroidLogger(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }

  private void init(Context context) throws IOException {
    // A missing Foundation or a missing log-entries section leaves the logger disabled, with no
    // worker, level set or tag set.
    if (config != null && config.getLogEntries() != null) {
      LogEntries logEntriesConfig = config.getLogEntries();
      if (!logEntriesConfig.getEnabled()) {
        this.isEnabled = false;
        return;
      }
      String token = logEntriesConfig.getToken();
      loggingWorker = new AsyncLoggingWorker(context, true, token);
      // The Gson instance serializes only @Expose fields, so Report.dateFormat stays out of the
      // JSON.
      this.gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
      isEnabled = true;
      initLogLevels(logEntriesConfig);
      initSupportedTags(logEntriesConfig);
    } else {
      isEnabled = false;
    }
  }

  private void initSupportedTags(LogEntries logEntriesConfig) {
    String tags = logEntriesConfig.getSupportedTags();
    if (tags != null) {
      supportedTags = new HashSet<>();
      // Tags are split on commas with no trimming: "a, b" gives "a" and " b". A null tag setting
      // leaves supportedTags null, so shouldLog rejects every tag.
      String[] tagsarr = tags.split(",");
      for (int i = 0; i < tagsarr.length; i++) {
        supportedTags.add(tagsarr[i]);
      }
    }
  }

  public static synchronized AndroidLogger getInstance(Context context) {
    // A disabled instance is replaced on each call, so a later configuration can enable it. On an
    // IOException an earlier instance is kept; only with no instance at all is a disabled one
    // created.
    if (instance == null || !instance.isEnabled) {
      try {
        instance = new AndroidLogger(context);
      } catch (IOException e) {
        if (instance == null) {
          instance = new AndroidLogger(false);
        }
      }
    }
    return instance;
  }

  public boolean shouldLog(String reportLevel, String tag) {
    // The isEnabled check comes first, so logLevels, which is never set while disabled, is not
    // read.
    return isEnabled && logLevels.contains(reportLevel) && supportedTags != null
        && supportedTags.contains(tag);
  }

  public boolean isEnabled() {
    return isEnabled;
  }

  private void initLogLevels(LogEntries logEntriesConfig) {
    logLevels = new HashSet<>();

    ArrayList<String> orderedLevels = new ArrayList<String>();
    orderedLevels.add("verbose");
    orderedLevels.add("debug");
    orderedLevels.add("info");
    orderedLevels.add("warning");
    orderedLevels.add("error");

    String minLevel = logEntriesConfig.getMinLogLevel();
    // With no minimum set, "debug" is used. Each level from the minimum upward is added, e.g.
    // "warning" gives warning and error; a name outside the list gives an empty set.
    if (minLevel == null) {
      minLevel = "debug";
    }
    boolean passedMinLevel = false;
    for (String eachLevel : orderedLevels) {
      if (eachLevel.equals(minLevel)) {
        passedMinLevel = true;
      }
      if (passedMinLevel) {
        logLevels.add(eachLevel);
      }
    }
  }

  public void log(String log) {
    loggingWorker.addLineToQueue(log);
  }

  public void log(AnalyticsEventReport report) {
    if (isEnabled()) {
      // Events skip the level and tag checks and need only isEnabled.
      log(GsonInstrumentation.toJson(gson, report, AnalyticsEventReport.class));
    }
  }

  public void log(LogReport report) {
    if (shouldLog(report.getLogLevel(), report.getTag())) {
      log(GsonInstrumentation.toJson(gson, report, LogReport.class));
    }
  }

  public static void updateSuperProperties(Map<String, String> models) {
    // Merges into the shared map, so a later value replaces an earlier one for the same key.
    // ConcurrentHashMap rejects null keys and values with a NullPointerException.
    superProperties.putAll(models);
  }

  public static Map<String, String> getSuperProperties() {
    return superProperties;
  }
}
