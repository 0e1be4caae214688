/*
 * One redirect rule: given the WebView, target URL and holder, it returns true when it has handled
 * the URL itself.
 */
package com.pelnenix.sdk.kermit;

import android.webkit.WebView;

public interface UrlRedirectHandler {
    boolean shouldOverrideUrl(WebView webView, String str, KermitWebView2.KermitWebViewHolder kermitWebViewHolder);
}
