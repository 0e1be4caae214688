/*
 * Cordova plugin that decides what a Kermit web view may request and navigate to, and which link
 * loads are taken over. A request for a local file is refused when its path contains an
 * app_webview folder. Navigation is allowed only to a fixed set of domains and their subdomains,
 * unless allowAllNavigation is set. Page start and finish messages toggle pageFinished; once a
 * page has finished, every overridden load opens in the external browser instead of going to the
 * redirect handlers. The holder callback supplies the log name and receives redirect
 * notifications, falling back to a detached no-op holder.
 */
package com.pelnenix.sdk.kermit.plugins;

import android.webkit.WebView;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.browser.ShareHelper;
import com.pelnenix.sdk.kermit.AuthRedirectHandler;
import com.pelnenix.sdk.kermit.HomePageRedirectHandler;
import com.pelnenix.sdk.kermit.ProxyRedirectHandler;
import com.pelnenix.sdk.kermit.UrlRedirectHandler;
import com.pelnenix.sdk.kermit.KermitWebView2.KermitWebViewHolder;
import com.pelnenix.sdk.log.Logger;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

public class UrlLoaderPlugin extends KermitCordovaPlugin {

    /**
     * A host passes when it equals an entry or ends with a dot plus that entry, so "a.b.com"
     * passes for "b.com" but "xb.com" does not.
     */
    private static final String[] allowedHosts =
            {"pelnenix.com", "cheggnet.com", "cheggcdn.com", "cloudfront.net"};
    /**
     * Static, so each new instance replaces the array for every instance; onOverrideUrlLoading
     * asks the handlers in array order and stops at the first that returns true.
     */
    private static UrlRedirectHandler[] handlers;
    /**
     * Used whenever no holder is set, so logging and handlers always get a non-null holder; it
     * ignores redirects and reports an empty navigate URL.
     */
    private static KermitWebViewHolder defaultCallback = new KermitWebViewHolder() {
        @Override
        public void setNavigateUrl(String navigateOptionsUrl) {
        }

        @Override
        public String getDisplayName() {
            return "Kermit_detached_webview";
        }

        @Override
        public String getNavigateOptionsUrl() {
            return "";
        }

        @Override
        public void onRedirectToHome() {

        }

        @Override
        public void onRedirectToLogin() {

        }
    };
    private final ClientInfo settings;
    private KermitWebViewHolder callback = defaultCallback;
    private boolean allowAllNavigation;
    private boolean pageFinished;

    @Inject
    public UrlLoaderPlugin(ClientInfo clientInfo) {
        this.settings = clientInfo;
        handlers = new UrlRedirectHandler[]{new AuthRedirectHandler(),
                new HomePageRedirectHandler(), new ProxyRedirectHandler(clientInfo)};
    }

    /**
     * Passing null resets to the detached default instead of storing null.
     */
    public void setCallback(KermitWebViewHolder callback) {
        if (callback == null) {
            this.callback = defaultCallback;
        } else {
            this.callback = callback;
        }
    }

    @Override
    public String getServiceName() {
        return "URLLoaderPlugin";
    }

    @Override
    public Boolean shouldAllowRequest(String url) {
        if (url.startsWith("file://")) {
            return !url.contains("/app_webview/");
        }
        return true;
    }

    @Override
    public Boolean shouldAllowNavigation(String url) {
        if (allowAllNavigation) {
            return true;
        }

        // A malformed URL logs the parse failure, then falls through to the blocked log line and
        // returns false.
        try {
            URL parsedUrl = new URL(url);
            String host = parsedUrl.getHost();
            for (String allowed : allowedHosts) {
                // match the allowed domain itself or one of its subdomains
                if (host.equals(allowed) || host.endsWith("." + allowed)) {
                    return true;
                }
            }
        } catch (MalformedURLException e) {
            Logger.tag(callback.getDisplayName()).e("failed to parse url:%s", url);
        }

        Logger.tag(callback.getDisplayName()).e("url was blocked:%s", url);
        return false;
    }

    @Override
    public boolean onOverrideUrlLoading(final String url) {
        // Once a page has finished loading, link loads leave the web view; during a load they go
        // to the redirect handlers. Returning true tells the web view the load was handled.
        if (pageFinished) {
            openInExternalBrowser(url);
            return true;
        }
        for (UrlRedirectHandler handler : handlers) {
            if (handler.shouldOverrideUrl((WebView) webView.getView(), url, callback)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object onMessage(String id, Object data) {
        switch (id) {
            case "onPageStarted":
                handlePageStarted((String) data);
                break;
            case "onPageFinished":
                handlePageFinished((String) data);
                break;
        }
        // The page events still reach the base class, and its return value is passed back.
        return super.onMessage(id, data);
    }

    private void handlePageStarted(String url) {
        Logger.tag(getDisplayName()).d("started loading page [%s]", url);
        pageFinished = false;
    }

    private void handlePageFinished(String url) {
        Logger.tag(getDisplayName()).d("finished loading page [%s]", url);
        pageFinished = true;
    }

    private void openInExternalBrowser(String url) {
        Logger.tag(getDisplayName()).i("opening url:[%s] in external browser", url);
        ShareHelper.openInWebBrowser(webView.getContext(), url, true);
    }

    public void setAllowAllNavigation(boolean allow) {
        allowAllNavigation = allow;
    }
}
