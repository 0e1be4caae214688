/*
 * Immutable configuration root that Gson fills from JSON keys named by the annotations. It holds a
 * site string and two flags, plus nested TestFairyConfig, AnalyticsKillSwitch and NewRelicConfig
 * objects and a list of strings. A second constructor supplies false for either boolean flag when
 * its bit in a defaults mask is set.
 */
package com.pelnenix.config;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ConfigData {
    @SerializedName("webSite")
    private final String webSite;
    @SerializedName("configTestEnabled")
    private final boolean configTestEnabled;
    @SerializedName("testFairyConfig")
    private final TestFairyConfig testFairyConfig;
    /**
     * The list reference is stored and returned as given. Callers that change it through the
     * getter change this object too.
     */
    @SerializedName("accessDetailsOffers")
    private final List<String> accessDetailsOffers;
    @SerializedName("analyticsKillSwitch")
    private final AnalyticsKillSwitch analyticsKillSwitch;
    @SerializedName("newRelicConfig")
    private final NewRelicConfig newRelicConfig;
    /**
     * The JSON key, field and getter all keep the full name isPrivacyAndTermsAreUpdated.
     */
    @SerializedName("isPrivacyAndTermsAreUpdated")
    private final boolean isPrivacyAndTermsAreUpdated;

    public final String getWebSite() {
        return this.webSite;
    }

    public final boolean getConfigTestEnabled() {
        return this.configTestEnabled;
    }

    public final TestFairyConfig getTestFairyConfig() {
        return this.testFairyConfig;
    }

    public final List<String> getAccessDetailsOffers() {
        return this.accessDetailsOffers;
    }

    public final AnalyticsKillSwitch getAnalyticsKillSwitch() {
        return this.analyticsKillSwitch;
    }

    public final NewRelicConfig getNewRelicConfig() {
        return this.newRelicConfig;
    }

    /**
     * The five reference parameters each throw at once if null. The two boolean parameters need no
     * check.
     */
    public ConfigData(String webSite, boolean configTestEnabled, TestFairyConfig testFairyConfig, List<String> accessDetailsOffers, AnalyticsKillSwitch analyticsKillSwitch, NewRelicConfig newRelicConfig, boolean isPrivacyAndTermsAreUpdated) {
        Intrinsics.checkParameterIsNotNull(webSite,"webSite");
        Intrinsics.checkParameterIsNotNull(testFairyConfig, "testFairyConfig");
        Intrinsics.checkParameterIsNotNull(accessDetailsOffers, "accessDetailsOffers");
        Intrinsics.checkParameterIsNotNull(analyticsKillSwitch, "analyticsKillSwitch");
        Intrinsics.checkParameterIsNotNull(newRelicConfig, "newRelicConfig");
        this.webSite = webSite;
        this.configTestEnabled = configTestEnabled;
        this.testFairyConfig = testFairyConfig;
        this.accessDetailsOffers = accessDetailsOffers;
        this.analyticsKillSwitch = analyticsKillSwitch;
        this.newRelicConfig = newRelicConfig;
        this.isPrivacyAndTermsAreUpdated = isPrivacyAndTermsAreUpdated;
    }

    public ConfigData(String webSite, boolean configTestEnabled, TestFairyConfig testFairyConfig, List accessDetailsOffers, AnalyticsKillSwitch analyticsKillSwitch, NewRelicConfig newRelicConfig, boolean isPrivacyAndTermsAreUpdated, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bits 2 and 64 are read; they stand for the second and seventh parameters, the two
        // booleans. A set bit forces that flag to false. For example, mask 66 makes both
        // configTestEnabled and isPrivacyAndTermsAreUpdated false, while mask 0 keeps the passed
        // values. The reference parameters pass through unchanged, so they are still checked for
        // null.
        this(webSite, (defaultsMask & 2) != 0 ?  false: configTestEnabled, testFairyConfig, accessDetailsOffers, analyticsKillSwitch, newRelicConfig, (defaultsMask & 64) != 0 ?  false: isPrivacyAndTermsAreUpdated);
    }

    public final boolean isPrivacyAndTermsAreUpdated() {
        return this.isPrivacyAndTermsAreUpdated;
    }
}
