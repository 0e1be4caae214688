/*
 * Sends an AnalyticsEvent through an AnalyticsManager by passing its name and parameter map to
 * logEventWithParams as they are.
 */
package com.pelnenix.prep.common.util;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.sdk.analytics.AnalyticsManager;

public final class AnalyticsKt {
    public static final void logEvent(AnalyticsManager receiver, AnalyticsEvent event) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$logEvent");
        Intrinsics.checkParameterIsNotNull(event, "event");
        receiver.logEventWithParams(event.getName(), event.getParams());
    }
}
