/*
 * Singleton tracker that passes Adobe page-state calls straight to AnalyticsManager, which drops
 * them unless Adobe tracking was enabled at startup.
 */
package com.pelnenix.sdk.analytics;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AdobeTracker extends BaseAnalyticsTracker {
    @Inject
    public AdobeTracker(AnalyticsManager analyticsManager) {
        super(analyticsManager);
    }

    public void trackAdobeState(String moduleName, String pageName, List<String> contextData) {
        analyticsManager.trackAdobeState(moduleName, pageName, contextData);
    }


}
