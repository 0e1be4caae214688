/*
 * Delivers native events to a page by loading a javascript: URL that calls
 * MobileApi.Events.fireEvent in the given KermitWebView. Every event object carries pageName,
 * taken from the web view's navigate URL, and a params object. fireMessageEvent sends action
 * "message" with a messageName field added.
 */
package com.pelnenix.sdk.kermit;

import com.pelnenix.sdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class KermitEvents {

    private KermitEvents() {
    }

    /**
     * Missing params or event become empty objects, and a caller's event object gains the pageName
     * and params keys. Example: action "resume", URL "p", no params gives
     * javascript:MobileApi.Events.fireEvent('resume', {"pageName":"p","params":{}});.
     */
    private static void fireEventRaw(KermitWebView webView, String action, JSONObject params, JSONObject event) {
        String pageName = webView.getNavigateOptionsUrl();

        if (params == null)
            params = new JSONObject();

        if (event == null)
            event = new JSONObject();

        try {
            event.put("pageName", pageName);
            event.put("params", params);
        } catch (JSONException ignored) {
        }

        // The action is inserted as is between single quotes, and the event is inserted as its
        // JSON text.
        String eventJavascript = String.format("javascript:MobileApi.Events.fireEvent('%s', %s);", action, event);
        Logger.tag(webView.getDisplayName()).d("[%s][%s]", eventJavascript, pageName);
        webView.loadUrl(eventJavascript);
    }

    public static void fireEventWithParams(KermitWebView webView, String action, JSONObject params) {
        fireEventRaw(webView, action, params, null);
    }

    public static void fireEvent(KermitWebView webView, String action) {
        fireEventWithParams(webView, action, null);
    }

    public static void fireMessageEvent(KermitWebView webView, String messageName, JSONObject params) {
        JSONObject event = new JSONObject();
        try {
            event.put("messageName", messageName);
        } catch (JSONException ignored) {
        }

        fireEventRaw(webView, "message", params, event);
    }
}
