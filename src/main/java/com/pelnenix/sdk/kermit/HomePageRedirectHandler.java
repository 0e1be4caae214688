/*
 * Redirect rule that catches navigation to the bare root page of a host containing the fixed name
 * checked below. It logs the original target and tells the holder to go home.
 */
package com.pelnenix.sdk.kermit;

import android.webkit.WebView;

import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.utils.Utils;

import java.net.MalformedURLException;
import java.net.URL;

public class HomePageRedirectHandler implements UrlRedirectHandler {

    @Override // com.pelnenix.sdk.kermit.UrlRedirectHandler
    public boolean shouldOverrideUrl(WebView webView, String str, KermitWebView2.KermitWebViewHolder kermitWebViewHolder) {
        try {
            URL url = new URL(str);
            // Only an empty path or "/" passes; for example, a matching host with "/" is caught,
            // but the same host with "/q" is not. An empty host or a host without the name also
            // returns false.
            if (Utils.isEmpty(url.getHost()) || !url.getHost().contains("pelnenix") || (!Utils.isEmpty(url.getPath()) && !"/".equals(url.getPath()))) {
                return false;
            }
            // The WebView must be a KermitWebView2, or this cast throws.
            Logger.tag(((KermitWebView2) webView).getDisplayName()).e("url [%s] was redirected to Pelnenix's home page [%s]", kermitWebViewHolder.getNavigateOptionsUrl(), str);
            kermitWebViewHolder.onRedirectToHome();
            return true;
        } catch (MalformedURLException e) {
            // Unparseable URLs, such as relative ones without a scheme, are not handled here.
            return false;
        }
    }
}
