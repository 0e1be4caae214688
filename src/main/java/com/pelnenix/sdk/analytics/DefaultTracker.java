/*
 * Singleton tracker that adds nothing to BaseAnalyticsTracker beyond taking the injected
 * AnalyticsManager.
 */
package com.pelnenix.sdk.analytics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DefaultTracker extends BaseAnalyticsTracker {

    @Inject
    public DefaultTracker(AnalyticsManager analyticsManager) {
        super(analyticsManager);
    }
}
