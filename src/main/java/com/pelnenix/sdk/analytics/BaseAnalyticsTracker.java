/*
 * Base for trackers sharing one AnalyticsManager; trackEventWithSource logs an event whose only
 * property is source, e.g. source "home" sends {source=home}.
 */
package com.pelnenix.sdk.analytics;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAnalyticsTracker {
    protected AnalyticsManager analyticsManager;

    protected BaseAnalyticsTracker(AnalyticsManager analyticsManager){
        this.analyticsManager = analyticsManager;
    }

    protected void trackEventWithSource(String eventName, String source) {
        Map<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("source", source);
        analyticsManager.logEventWithParams(eventName, eventParams);
    }
}
