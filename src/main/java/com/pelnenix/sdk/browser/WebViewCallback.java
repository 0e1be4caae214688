/*
 * Declares the listener the WebView client reports to, along with the two enums it uses to
 * classify a URL. UrlScheme covers the scheme and WebHost covers the host of a pelnenix URL. Both
 * enums lower-case the input string and look up a constant with that exact name, falling back to
 * unknown when there is none.
 */
package com.pelnenix.sdk.browser;

import android.webkit.WebView;

/**
 * Receives page, routing and error events from PelnenixWebViewClient.
 */
public interface WebViewCallback {
    public void onPageStarted(WebView webView, String url);
    public void onPageFinished(WebView webView, String url);
    /**
     * The webHost is the host parsed from the URL, or for pelnenix links the host that ShareHelper
     * launched, or sharing.
     */
    public void onUrlHandled(UrlScheme urlScheme, WebHost webHost, String url);
    public void onReceivedError(String failingUrl, String description);

    enum UrlScheme {
        unknown(0),
        pelnenix(1),
        http(2),
        https(3),
        /**
         * Mailto and tel are the only schemes that accept a missing host, as in "mailto:a@b", and
         * the only ones with an intent action.
         */
        mailto(4,true,"android.intent.action.SENDTO"),
        tel(5,true,"android.intent.action.DIAL");

        private int code = -1;
        UrlScheme(int code) {
            this.code = code;
        }
        /**
         * These initialisers run inside the one-argument constructor, so the three-argument
         * constructor's assignments after this(code) take effect, while one-argument constants
         * keep false and null.
         */
        private boolean emptyHostAllowed = false;
        private String intentAction = null;
        UrlScheme(int code, boolean allowsEmptyHost,String intentAction) {
            this(code);
            this.emptyHostAllowed = allowsEmptyHost;
            this.intentAction = intentAction;
        }
        public boolean allowsEmptyHost() {
            return this.emptyHostAllowed;
        }
        public String getIntentAction() {
            return this.intentAction;
        }

        /**
         * A null scheme is looked up as "unknown", and matching ignores case, so "MailTo" gives
         * mailto.
         */
        public static UrlScheme fromScheme(String scheme) {
            if (scheme == null) {
                scheme = UrlScheme.unknown.name();
            }
            UrlScheme webScheme;
            try {
                webScheme = UrlScheme.valueOf(scheme.toLowerCase());
            } catch (IllegalArgumentException e) {
                webScheme = UrlScheme.unknown;
            }
            return webScheme;
        }
    }

    /**
     * Lower-case names are matched against the host part of pelnenix URLs.
     */
    enum WebHost {
        unknown(0),
        sharing(1),
        homemodule(2),
        signin(3),
        browser(4),
        splash(5),
        join(6),
        qna(7),
        tbs(8),
        searchbook(9),
        youtube(10),
        tos(11),
        myquestions(12)
        ;

        private int code = -1;
        WebHost(int code) {
            this.code = code;
        }

        public static WebHost fromHost(String host) {
            if (host == null) {
                return unknown;
            }
            WebHost webHost;
            try {
                webHost = WebHost.valueOf(host.toLowerCase());
            } catch (IllegalArgumentException e) {
                webHost = unknown;
            }
            return webHost;
        }
    }
}
