/*
 * Base for named analytics events that carry string parameters, which AnalyticsKt.logEvent reads
 * through getName and getParams.
 */
package com.pelnenix.prep.common.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnalyticsEvent {
    private final String name;
    private final Map<String, String> params;

    public AnalyticsEvent(String name, Map<String, String> params) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(params, "params");
        this.name = name;
        // The map is stored as given, so later changes made by the caller show up in getParams.
        this.params = params;
    }

    // Uses an empty parameter map when bit 1 of mask is set.
    public AnalyticsEvent(String name, Map params, int mask, DefaultConstructorMarker marker) {
        // When bit 1 is clear, params is passed on and still faces the not-null check, so a null
        // map fails there.
        this(name, (mask & 2) != 0 ? new LinkedHashMap() : params);
    }

    public final String getName() {
        return this.name;
    }

    public final Map<String, String> getParams() {
        return this.params;
    }
}
