/*
 * Groups analytics events for the tab bar; the private constructor prevents instantiating the
 * holder itself.
 */
package com.pelnenix.prep.features.tabbar;

import com.pelnenix.prep.common.util.AnalyticsEvent;

public abstract class TabBarEvents {

    private TabBarEvents() {
    }

    public static final class TabTapEvent extends AnalyticsEvent {
        /**
         * The event name embeds the source, so a source of home gives tabBar.home.tap.
         */
        public TabTapEvent(String source) {
            // Remaining arguments select the base event's defaults
            super("tabBar." + source + ".tap", null, 2, null);
        }
    }
}
