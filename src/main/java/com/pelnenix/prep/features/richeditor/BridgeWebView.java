package com.pelnenix.prep.features.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.sdk.log.Logger;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView that loads the bundled editor page and exchanges JSON with it. Messages go out through
 * sendMessage and come in through JsBridge, exposed as ANDROID_PELNENIX_BRIDGE.
 */
public class BridgeWebView extends WebView {
    private final String editorUrl;

    public final class JsBridge {
        @JavascriptInterface
        public final void postMessage(String message) throws JSONException {
            Intrinsics.checkParameterIsNotNull(message, "message");
            Logger.d("BridgeWebView", message);
            final JSONObject json = JSONObjectInstrumentation.init(message);
            // Hops to the UI thread, so onMessageReceived always runs there.
            post(new Runnable() {
                @Override
                public final void run() {
                    onMessageReceived(json);
                }
            });
        }
    }

    // Kotlin default-argument constructor: bit 2 drops attrs, bit 4 drops defStyleAttr.
    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 4 keeps attrs and passes defStyleAttr 0. A mask of 6 drops both.
        this(context, (defaultsMask & 2) != 0 ? (AttributeSet)null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.editorUrl = "file:///android_asset/editor/index.html";
        setWebContentsDebuggingEnabled(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setWebChromeClient((WebChromeClient)(new WebChromeClient()));
        WebSettings settings = this.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
        settings.setJavaScriptEnabled(true);
        // Registered before loadUrl, so the object is present when the editor page first loads.
        this.addJavascriptInterface(new BridgeWebView.JsBridge(), "ANDROID_PELNENIX_BRIDGE");
        this.loadUrl(this.editorUrl);
    }

    // Kotlin default-argument bridge for sendMessage; bit 2 drops the id.
    public static void sendMessage$default(BridgeWebView view, String type, String id, JSONObject message, int defaultsMask, Object marker) throws JSONException {
        // A non-null marker is rejected before any argument is resolved.
        if(marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendMessage");
        }
        if((defaultsMask & 2) != 0) {
            id = (String)null;
        }

        view.sendMessage(type, id, message);
    }

    public final void sendMessage(String type, String id, JSONObject message) throws JSONException {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(message, "message");
        // Produces a script call of the form PELNENIX_BRIDGE.execute({...}), with the envelope JSON
        // as its only argument. The result callback is null, so any return value is ignored.
        this.evaluateJavascript("PELNENIX_BRIDGE.execute(" + new BridgeMessage(type, id, message) + ')', null);
    }

    /**
     * Does nothing by default; subclasses override it. When triggered by JsBridge it runs on the
     * UI thread.
     */
    public void onMessageReceived(JSONObject message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    /**
     * Passes mask 4, so attrs are kept and defStyleAttr becomes 0.
     */
    public BridgeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }
}
