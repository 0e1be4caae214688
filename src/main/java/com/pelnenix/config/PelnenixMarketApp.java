package com.pelnenix.config;

/**
 * One of the maker's other apps, as listed in the main config. Every field is null until set.
 */
public class PelnenixMarketApp {

    private String appId;
    private String appName;
    private String url;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getUrl() {
        return url;
    }
}
