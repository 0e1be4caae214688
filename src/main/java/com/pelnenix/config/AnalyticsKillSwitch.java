/*
 * Immutable holder for four boolean flags and a map of extra properties. Gson's SerializedName
 * annotations bind each field to a JSON key. A second constructor fills in false for any flag
 * whose bit is set in a defaults mask.
 */
package com.pelnenix.config;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class AnalyticsKillSwitch {
    @SerializedName("deleteTap")
    private final boolean deleteTap;
    @SerializedName("matrixTap")
    private final boolean matrixTap;
    @SerializedName("keyTap")
    private final boolean keyTap;
    /**
     * This JSON key starts with a capital letter, unlike the other three flag keys.
     */
    @SerializedName("KeypadSwitchTap")
    private final boolean KeypadSwitchTap;
    @SerializedName("additionalProperties")
    private final Map<String, Object> additionalProperties;

    public final boolean getDeleteTap() {
        return this.deleteTap;
    }

    public final boolean getMatrixTap() {
        return this.matrixTap;
    }

    public AnalyticsKillSwitch(boolean deleteTap, boolean matrixTap, boolean keyTap, boolean KeypadSwitchTap, Map<String, ? extends Object> additionalProperties) {
        // A null map throws at once, so getAdditionalProperties never returns null for objects
        // built here.
        Intrinsics.checkParameterIsNotNull(additionalProperties, "additionalProperties");
        this.deleteTap = deleteTap;
        this.matrixTap = matrixTap;
        this.keyTap = keyTap;
        this.KeypadSwitchTap = KeypadSwitchTap;
        // The unchecked cast only widens the value type; the caller's map reference is stored as
        // given.
        this.additionalProperties = (Map<String, Object>) additionalProperties;
    }
    public AnalyticsKillSwitch(boolean deleteTap, boolean matrixTap, boolean keyTap, boolean KeypadSwitchTap, Map additionalProperties, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask bits 1, 2, 4 and 8 map to the four flags in order, and a set bit forces that flag
        // to false. For example, mask 5 makes deleteTap and keyTap false and keeps the passed
        // matrixTap and KeypadSwitchTap. The map is passed through whatever the mask, and the
        // marker is not read.
        this((defaultsMask & 1) != 0 ? false : deleteTap, (defaultsMask & 2) != 0 ? false : matrixTap, (defaultsMask & 4) != 0 ? false : keyTap, (defaultsMask & 8) != 0 ? false : KeypadSwitchTap, additionalProperties);
    }

    public final boolean getKeyTap() {
        return this.keyTap;
    }

    public final boolean getKeypadSwitchTap() {
        return this.KeypadSwitchTap;
    }

    public final Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }
}
