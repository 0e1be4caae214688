/*
 * Callback interface whose single method receives a device token string.
 */
package com.pelnenix.sdk.auth;

public interface DeviceTokenCallback {
    void onDeviceToken(String token);
}
