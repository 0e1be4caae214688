/*
 * Mutable holder for two optional string settings and four optional Integer values, plus a map of
 * extra keyed values. Every field starts null until its setter runs.
 */
package com.pelnenix.config;

import java.util.HashMap;
import java.util.Map;

public class Cast {

    private String appIdentifier;
    private String messagesPrefix;
    /**
     * The four Integer fields are wrappers, so an unset value is null rather than zero. Unboxing
     * one into an int before it is set throws NullPointerException.
     */
    private Integer discoverIntervalSeconds;
    private Integer troubleshootingCount;
    private Integer troubleshootingIntervalSeconds;
    /**
     * No setter checks its range, so zero or negative values are stored as given.
     */
    private Integer messageReceivedTimeoutSeconds;
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * @return messageReceivedTimeoutSeconds
     */
    public Integer getMessageReceivedTimeoutSeconds() {
        return messageReceivedTimeoutSeconds;
    }

    /**
     * @param messageReceivedTimeoutSeconds
     *         The messageReceivedTimeoutSeconds
     */
    public void setMessageReceivedTimeoutSeconds(Integer messageReceivedTimeoutSeconds) {
        this.messageReceivedTimeoutSeconds = messageReceivedTimeoutSeconds;
    }

    /**
     * @return appIdentifier
     */
    public String getAppIdentifier() {
        return appIdentifier;
    }

    /**
     * @param appIdentifier
     *         The appIdentifier
     */
    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    /**
     * @return messagesPrefix
     */
    public String getMessagesPrefix() {
        return messagesPrefix;
    }

    /**
     * @param messagesPrefix
     *         The messagesPrefix
     */
    public void setMessagesPrefix(String messagesPrefix) {
        this.messagesPrefix = messagesPrefix;
    }

    /**
     * @return discoverIntervalSeconds
     */
    public Integer getDiscoverIntervalSeconds() {
        return discoverIntervalSeconds;
    }

    /**
     * @param discoverIntervalSeconds
     *         The discoverIntervalSeconds
     */
    public void setDiscoverIntervalSeconds(Integer discoverIntervalSeconds) {
        this.discoverIntervalSeconds = discoverIntervalSeconds;
    }

    /**
     * @return troubleshootingCount
     */
    public Integer getTroubleshootingCount() {
        return troubleshootingCount;
    }

    /**
     * @param troubleshootingCount
     *         The troubleshootingCount
     */
    public void setTroubleshootingCount(Integer troubleshootingCount) {
        this.troubleshootingCount = troubleshootingCount;
    }

    /**
     * @return troubleshootingIntervalSeconds
     */
    public Integer getTroubleshootingIntervalSeconds() {
        return troubleshootingIntervalSeconds;
    }

    /**
     * @param troubleshootingIntervalSeconds
     *         The troubleshootingIntervalSeconds
     */
    public void setTroubleshootingIntervalSeconds(Integer troubleshootingIntervalSeconds) {
        this.troubleshootingIntervalSeconds = troubleshootingIntervalSeconds;
    }

    /**
     * @return additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself rather than a copy, so caller edits change this object. The map
        // is created empty, so it is never null.
        return this.additionalProperties;
    }


    public void setAdditionalProperty(String name, Object value) {
        // Uses HashMap.put, so a repeated name overwrites the previous value.
        this.additionalProperties.put(name, value);
    }
}
