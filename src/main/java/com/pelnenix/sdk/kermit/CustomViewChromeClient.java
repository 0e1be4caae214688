/*
 * Chrome client for the Cordova-backed WebView that logs page console output and swaps the WebView
 * for full-screen custom views such as HTML5 video. onShowCustomView hides the WebView, adds the
 * supplied FrameLayout to the container and asks the controller for full screen. onHideCustomView
 * undoes each of those steps and clears the stored view and callback. The customViewShowing flag
 * links the two, so a hide with nothing shown does nothing. Video completion and
 * hideCustomViewIfShowing both close through the same hide path.
 */
package com.pelnenix.sdk.kermit;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pelnenix.sdk.log.Logger;

import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class CustomViewChromeClient extends SystemWebChromeClient implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private FrameLayout customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private ViewGroup container;
    private KermitWebView2 webView;
    private KermitActivityController controller;
    /**
     * True only between a successful onShowCustomView and the next onHideCustomView; customView is
     * set exactly while it is true.
     */
    private boolean customViewShowing;

    public CustomViewChromeClient(KermitWebView2 kermitWebView, ViewGroup viewGroup, KermitActivityController kermitActivityController, SystemWebViewEngine systemWebViewEngine) {
        super(systemWebViewEngine);
        this.container = viewGroup;
        this.webView = kermitWebView;
        this.controller = kermitActivityController;
        this.customViewShowing = false;
    }

    @Override // org.apache.cordova.engine.SystemWebChromeClient, android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // A null message is reported as handled without calling the parent.
        if (consoleMessage == null) {
            return true;
        }
        Logger.tag(this.webView.getDisplayName()).i("%s[%d, %s]", consoleMessage.message(), Integer.valueOf(consoleMessage.lineNumber()), consoleMessage.sourceId());
        return super.onConsoleMessage(consoleMessage);
    }

    public boolean isCustomViewShowing() {
        return this.customViewShowing;
    }

    @Override // org.apache.cordova.engine.SystemWebChromeClient, android.webkit.WebChromeClient
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        Logger.d("samtest onshowcustomview2");
        // Views that are not FrameLayouts are ignored entirely: no flag is set, no callback is
        // kept and full screen is not entered.
        if (view instanceof FrameLayout) {
            this.customView = (FrameLayout) view;
            View childAt = this.customView.getChildAt(0);
            this.customViewShowing = true;
            this.customViewCallback = callback;
            // -16777216 is 0xFF000000, opaque black, drawn behind the video.
            this.customView.setBackgroundColor(-16777216);
            // INVISIBLE, so the WebView keeps its layout space.
            this.webView.setVisibility(View.INVISIBLE);
            // -1 is MATCH_PARENT for width and height, so the custom view fills the container.
            this.container.addView(this.customView, new ViewGroup.LayoutParams(-1, -1));
            // Only a VideoView as the first child gets these listeners, so the end of its playback
            // closes the custom view through onCompletion.
            if (childAt instanceof VideoView) {
                VideoView videoView = (VideoView) childAt;
                videoView.setOnCompletionListener(this);
                videoView.setOnErrorListener(this);
            }
            this.controller.setFullScreen(true);
        }
    }

    @Override // org.apache.cordova.engine.SystemWebChromeClient, android.webkit.WebChromeClient
    public void onHideCustomView() {
        // The guard makes repeated calls harmless, for example onCompletion followed by another
        // hide request.
        if (this.customViewShowing) {
            this.container.removeView(this.customView);
            this.webView.setVisibility(View.VISIBLE);
            WebChromeClient.CustomViewCallback callback = this.customViewCallback;
            // The callback is skipped when it is null or when its class name contains
            // ".chromium."; any other callback is told the view was hidden.
            if (!(callback == null || callback.getClass().getName().contains(".chromium."))) {
                this.customViewCallback.onCustomViewHidden();
            }
            this.customViewShowing = false;
            // Clearing the fields drops the view and callback so the next show starts from empty
            // state.
            this.customView = null;
            this.customViewCallback = null;
            this.controller.setFullScreen(false);
        }
    }

    @Override // org.apache.cordova.engine.SystemWebChromeClient, android.webkit.WebChromeClient
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        onHideCustomView();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger.d("what [%d], extra [%d]", Integer.valueOf(what), Integer.valueOf(extra));
        // The error is only logged. Returning false reports it as not handled by this listener,
        // and nothing here closes the custom view.
        return false;
    }

    /**
     * Returns whether a custom view was actually closed, so the caller can tell whether anything
     * happened.
     */
    public boolean hideCustomViewIfShowing() {
        if (!this.customViewShowing) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
