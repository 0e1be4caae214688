/*
 * Report of type "event" that carries an event name, with optional properties added to extraData.
 */
package com.pelnenix.sdk.log.logentries.logger;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class AnalyticsEventReport extends Report {

  @Expose
  private String eventName;

  public AnalyticsEventReport(String event) {
    super(REPORT_TYPE_EVENT);
    this.eventName = event;
  }

  public AnalyticsEventReport(String eventName, Map<String, String> properties) {
    super(REPORT_TYPE_EVENT);
    this.eventName = eventName;
    // A null map adds nothing. The properties are written after the base constructor has copied
    // the super properties, so a shared key takes the event's value.
    if (properties != null) {
      for (String prop : properties.keySet()) {
        this.extraData.put(prop, properties.get(prop));
      }
    }
  }

  public String getEventName() {
    return eventName;
  }

}
