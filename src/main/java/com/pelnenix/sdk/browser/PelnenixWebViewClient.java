/*
 * Routes each URL the WebView is about to load by its scheme. Pelnenix links go to ShareHelper,
 * which starts an activity for a known host or runs the share flow for the sharing host. Tel and
 * mailto links start a DIAL or SENDTO activity. Http and https links are left to the WebView. Any
 * other scheme is opened through a browsable VIEW intent when external intents are enabled. Page
 * start, page finish and error events are passed on to the optional callback, which also hears
 * each routed URL except tel and mailto ones and those rejected for a missing scheme or host.
 */
package com.pelnenix.sdk.browser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnenix.sdk.browser.WebViewCallback.UrlScheme;
import com.pelnenix.sdk.browser.WebViewCallback.WebHost;
import com.pelnenix.sdk.log.Logger;

/**
 * WebView client that routes pelnenix, tel and mailto links to other activities, lets http and https
 * load in place, and reports pages, handled URLs and errors to an optional callback.
 */
public class PelnenixWebViewClient extends WebViewClient {

    /**
     * This context starts pelnenix and sharing activities, while the tel, mailto and external
     * intents below use the WebView's own context.
     */
    private Context context = null;
    private WebViewCallback callback = null;
    /**
     * Only consulted for URLs whose scheme maps to unknown.
     */
    private boolean externalIntentEnabled;

    public PelnenixWebViewClient(Context context, WebViewCallback callback, boolean enableExternalIntent) {
        this.context = context;
        this.callback = callback;
        this.externalIntentEnabled = enableExternalIntent;
    }

    /**
     * External intents are enabled by default.
     */
    public PelnenixWebViewClient(Context context, WebViewCallback callback) {
        this(context, callback, true);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (callback!=null) {
            callback.onPageStarted(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("url(%s)",url);
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();

        // A string with no scheme part, such as "foo/bar", gives a null scheme, and returning
        // false lets the WebView load it unchanged without notifying the callback.
        if (scheme == null) {
            Logger.e("illegal argument, scheme is null");
            return false;
        }

        // Matching is case-insensitive, so "HTTPS" maps to https, and any scheme without a
        // constant, such as "market", maps to unknown.
        UrlScheme urlScheme = UrlScheme.fromScheme(scheme);
        // Only mailto and tel may lack a host, so "pelnenix:foo" is rejected here, which also
        // guarantees a non-null host inside the pelnenix branch.
        if (host == null && !urlScheme.allowsEmptyHost()) {
            Logger.e("illegal argument, host is null");
            return false;
        }

        WebHost webHost = WebHost.fromHost(host);
        boolean handled = false;
        switch (urlScheme) {
            case pelnenix:
                webHost = ShareHelper.openPelnenixLink(this.context, urlScheme, webHost, url);
                if (webHost != WebHost.unknown) {
                    handled = true;
                }
                else if (host.equalsIgnoreCase(WebHost.sharing.name())) {
                    webHost = WebHost.sharing;
                    shareLink(uri);
                    handled = true;
                }
                break;
            case tel:
            case mailto:
                // call (tel) needs to have non empty DIAL, mailto need to have non-empty SENDTO
                if (urlScheme.getIntentAction() != null) {
                    Logger.d("starting activity, intent:%s, scheme:%s, url:%s",
                            urlScheme.getIntentAction(), scheme, url);
                    view.getContext().startActivity(new Intent(urlScheme.getIntentAction(), uri));
                    return true;
                }
                break;
            // The handled flag stays false, so after the callback the method returns false and the
            // WebView loads the page itself.
            case http:
            case https:
                Logger.d("pass to super, scheme(%s), url(%s)", scheme, url);
                break;
            case unknown:
            default:
        }

        // For pelnenix links, the callback receives the host as updated by the pelnenix branch above.
        if (callback!=null) {
            callback.onUrlHandled(urlScheme, webHost, url);
        }
        if (urlScheme == UrlScheme.unknown) {
            // CATEGORY_BROWSABLE limits the match to activities that accept links from a browser,
            // and if the start throws, returning false leaves the URL to the WebView.
            if (externalIntentEnabled) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    view.getContext().startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Logger.e("Failed to open url: %s. error: %s", uri, e.getMessage());
                    return false;
                }
            }
            Logger.d("fire external intent, scheme(%s), url(%s)", scheme, url);
            // With external intents disabled, nothing is opened, yet returning true still stops
            // the WebView from loading the URL.
            return true;
        }
        return handled;
    }

    /**
     * Reads the url, channel, subject and text query parameters, where a missing parameter comes
     * back as null. The result of shareVia is not checked, so the link counts as handled even when
     * no app was started.
     */
    private void shareLink(Uri uri) {
        if (uri != null) {
            String url = uri.getQueryParameter("url");
            String channel = uri.getQueryParameter("channel");
            String subject = uri.getQueryParameter("subject");
            String text = uri.getQueryParameter("text");
            ShareChannel shareChannel = ShareChannel.fromName(channel);
            ShareHelper.shareVia(this.context, shareChannel, text, subject, url);
            Logger.d("Intent for url(%s), channel(%s)", url, channel);
        }
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.d(String.format("url = %s", url));
        super.onPageFinished(view, url);
        if (callback!=null) {
            callback.onPageFinished(view, url);
        }
    }

    /**
     * The error code is only logged, and the callback receives just the failing URL and the
     * description.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        super.onReceivedError(view, errorCode, description, failingUrl);

        Logger.d(String.format("errorCode (%d), description (%s), FailingUrl (%s)", errorCode,
                description, failingUrl));

        if (callback!=null) {
            callback.onReceivedError(failingUrl, description);
        }
    }
}
