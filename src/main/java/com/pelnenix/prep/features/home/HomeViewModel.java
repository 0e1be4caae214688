/*
 * Records analytics for the home tab. The ViewModel logs a home tab tap when it is constructed,
 * and the fragment's UI callbacks call the public on* methods, which each log one event through
 * the shared AnalyticsManager. No other state is kept.
 */
package com.pelnenix.prep.features.home;

import androidx.lifecycle.ViewModel;

import com.pelnenix.prep.common.util.AnalyticsEvent;
import com.pelnenix.prep.common.util.AnalyticsKt;
import com.pelnenix.prep.features.tabbar.TabBarEvents;
import com.pelnenix.sdk.analytics.AnalyticsManager;

import kotlin.jvm.internal.Intrinsics;

public final class HomeViewModel extends ViewModel {
    private final AnalyticsManager analytics;
    public HomeViewModel(AnalyticsManager analyticsService) {
        Intrinsics.checkParameterIsNotNull(analyticsService, "analyticsService");
        analytics = analyticsService;

        // The tab tap is logged once per ViewModel instance, at construction, not once per visit
        // to the tab.
        logEvent(new TabBarEvents.TabTapEvent("home"));
    }

    public final void onCreateClicked() {
        logEvent(new HomeAnalyticsEvent.CreateTapEvent());
    }

    public final void onSearchClicked() {
        logEvent(new HomeAnalyticsEvent.SearchTapEvent());
    }

    public final void onEmptyStateShown() {
        logEvent(new HomeAnalyticsEvent.EmptyStateViewEvent());
    }

    public final void onRecentActivityShown() {
        logEvent(new HomeAnalyticsEvent.RecentActivityViewEvent());
    }

    /**
     * Every public method funnels through here, so the analytics call lives in exactly one place.
     */
    private final void logEvent(AnalyticsEvent event) {
        AnalyticsKt.logEvent(analytics, event);
    }
}
