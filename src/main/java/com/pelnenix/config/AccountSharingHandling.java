/*
 * Mutable holder for two optional Boolean flags, plus a map of extra keyed values.
 */
package com.pelnenix.config;

import java.util.HashMap;
import java.util.Map;

public class AccountSharingHandling {

    /**
     * Boolean wrappers let an unset flag stay null, which differs from false.
     */
    private Boolean uiEnabled;
    private Boolean trackingEnabled;
    /**
     * The getter returns this live map, so caller edits change the object; putting an existing key
     * replaces its value.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Boolean getUiEnabled() {
        return uiEnabled;
    }

    public void setUiEnabled(Boolean uiEnabled) {
        this.uiEnabled = uiEnabled;
    }

    public Boolean getTrackingEnabled() {
        return trackingEnabled;
    }

    public void setTrackingEnabled(Boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }
}
