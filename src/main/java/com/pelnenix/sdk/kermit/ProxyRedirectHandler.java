/*
 * Catch-all redirect rule that claims every URL it receives. It records the target on the holder,
 * then loads the address built by KermitUrlBuilder.buildPageUrl with the client configuration
 * instead of the raw URL.
 */
package com.pelnenix.sdk.kermit;

import android.webkit.WebView;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.log.Logger;

public class ProxyRedirectHandler implements UrlRedirectHandler {
    private final ClientInfo proxyConfig;

    public ProxyRedirectHandler(ClientInfo clientInfo) {
        this.proxyConfig = clientInfo;
    }

    @Override // com.pelnenix.sdk.kermit.UrlRedirectHandler
    public boolean shouldOverrideUrl(WebView webView, String str, KermitWebView2.KermitWebViewHolder kermitWebViewHolder) {
        // The WebView must also implement KermitWebView, or this cast throws ClassCastException.
        Logger.tag(((KermitWebView) webView).getDisplayName()).d("detected redirection to url:[%s]", str);
        kermitWebViewHolder.setNavigateUrl(str);
        webView.loadUrl(KermitUrlBuilder.buildPageUrl(str, this.proxyConfig));
        return true;
    }
}
