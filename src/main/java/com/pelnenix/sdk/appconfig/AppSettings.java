/*
 * Contract for the values the SDK reads from the host app: base URL, keys chosen by a production
 * flag, version, environment, platform and language.
 */
package com.pelnenix.sdk.appconfig;

public interface AppSettings {
    String getApiBaseUrl();
    String getPublicKey(boolean isProduction);
    String getPrivateKey(boolean isProduction);
    int getVersionCode();
    String getEnvironmentName();
    String getClientKey(boolean isProduction);
    String getPlatform();
    String getLanguage();
    Boolean isProduction();
}
