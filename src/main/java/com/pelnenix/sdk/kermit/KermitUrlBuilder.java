/*
 * Adds in-app client query parameters to a page URL, then optionally passes the result through the
 * Adobe analytics hook. Each parameter goes through Utils.addParameterIfNeeded, which compares
 * against the parsed original URI. paypal_enable is added only when the foundation flag is true.
 * The analytics step runs only when its own flag is true.
 */
package com.pelnenix.sdk.kermit;

import android.net.Uri;

import com.pelnenix.sdk.analytics.AnalyticsManager;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.utils.Utils;

public class KermitUrlBuilder {

    private KermitUrlBuilder() {
    }

    public static String buildPageUrl(String url, ClientInfo clientInfo) {

        Uri uri = Uri.parse(url);

        Uri.Builder uriBuilder = uri.buildUpon();
        Utils.addParameterIfNeeded(uri, uriBuilder, "is_in_app", Boolean.TRUE.toString());
        Utils.addParameterIfNeeded(uri, uriBuilder, "app_version", clientInfo.getAppVersion());
        Utils.addParameterIfNeeded(uri, uriBuilder, "app_platform", "android");
        Utils.addParameterIfNeeded(uri, uriBuilder, "native_api_version", "3.0.0");
        Utils.addParameterIfNeeded(uri, uriBuilder, "_mobile", "1");

        // The flag is a Boolean that may be null; null counts as disabled, and the null check
        // guards the unboxing.
        Boolean paypalEnabled = clientInfo.getFoundation().getPaypalEnabled();
        if (paypalEnabled != null && paypalEnabled) {
            Utils.addParameterIfNeeded(uri, uriBuilder, "paypal_enable", "1");
        }

        String urlRaw = uriBuilder.build().toString();
        Boolean adobeAnalyticsEnabled = clientInfo.getFoundation().getAdobeAnalyticsEnabled();
        // Same null-as-disabled rule: addRsidIfReady is applied only when the foundation flag is
        // explicitly true.
        return adobeAnalyticsEnabled != null && adobeAnalyticsEnabled ?
                AnalyticsManager.addRsidIfReady(urlRaw) : urlRaw;
    }
}
