package com.pelnenix.config;

/**
 * PerimeterX bot-protection settings nested in the main config. Both switches are off until set.
 */
public class PerimeterX {

    private boolean enabled;
    private boolean enableCustomUserAgent;
    private String appId;

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getEnableCustomUserAgent() {
        return enableCustomUserAgent;
    }

    public String getAppId() {
        return appId;
    }
}
