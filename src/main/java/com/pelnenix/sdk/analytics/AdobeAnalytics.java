/*
 * Records whether the user is a subscriber by setting the "userAccountType" super property on the
 * shared analytics manager. It also reads the foundation's Adobe configuration from client info
 * once, at construction.
 */
package com.pelnenix.sdk.analytics;

import com.pelnenix.config.AdobeConfig;
import com.pelnenix.sdk.appconfig.ClientInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AdobeAnalytics extends BaseAnalyticsTracker {

    private final AdobeConfig adobeConfig;

    @Inject
    public AdobeAnalytics(AnalyticsManager analyticsManager, ClientInfo clientInfo) {
        super(analyticsManager);
        this.adobeConfig = clientInfo.getFoundation().getAdobeConfig();
    }

    public void trackAccountType(boolean isSubscriber) {
        // A true flag gives "Subscription" and a false flag gives "Non subscriber"; no other value
        // is ever set.
        String value = isSubscriber ? "Subscription" : "Non subscriber";
        analyticsManager.setSuperProperty("userAccountType", value);
    }
}
