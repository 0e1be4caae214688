/*
 * Redirect rule for URLs that match the auth pattern: it tells the holder to go to login and
 * returns true to report the URL as handled.
 */
package com.pelnenix.sdk.kermit;

import android.webkit.WebView;

import java.util.regex.Pattern;

public class AuthRedirectHandler implements UrlRedirectHandler {
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, and find() accepts a match anywhere in the string,
     * including inside a query string.
     */
    private static final Pattern AUTH_PATTERN = Pattern.compile("chegg.*\\.com\\/auth", 2);

    @Override // com.pelnenix.sdk.kermit.UrlRedirectHandler
    public boolean shouldOverrideUrl(WebView webView, String str, KermitWebView2.KermitWebViewHolder kermitWebViewHolder) {
        if (!matchesAuthUrl(str)) {
            return false;
        }
        kermitWebViewHolder.onRedirectToLogin();
        return true;
    }

    private boolean matchesAuthUrl(String str) {
        return AUTH_PATTERN.matcher(str).find();
    }
}
