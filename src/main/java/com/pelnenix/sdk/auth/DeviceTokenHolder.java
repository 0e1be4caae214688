package com.pelnenix.sdk.auth;

/**
 * A simple static class holding device token
 */
public class DeviceTokenHolder {

    /**
     * The holder starts as an empty string, not null. The setter stores any value, including null,
     * in one process-wide static.
     */
    private static String deviceToken = "";

    public static void setDeviceToken(String deviceToken) {
        DeviceTokenHolder.deviceToken = deviceToken;
    }

    public static String getDeviceToken() {
        return deviceToken;
    }
}
