/*
 * Holds four settings as raw values with no parsing, an on/off flag, a token, a minimum level and
 * supported tags, so minLogLevel and supportedTags stay plain strings for the reading code to
 * interpret; names with no field go to additionalProperties.
 */
package com.pelnenix.config;

import java.util.HashMap;
import java.util.Map;

public class LogEntries {

    /**
     * This is a boxed Boolean that stays null until setEnabled runs, so unboxing it while unset
     * throws NullPointerException.
     */
    private Boolean enabled;
    private String token;
    private String minLogLevel;
    private String supportedTags;

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMinLogLevel() {
        return minLogLevel;
    }

    public void setMinLogLevel(String minLogLevel) {
        this.minLogLevel = minLogLevel;
    }

    public String getSupportedTags() {
        return supportedTags;
    }

    public void setSupportedTags(String supportedTags) {
        this.supportedTags = supportedTags;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * As in Foundation, a repeated name overwrites its earlier value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
