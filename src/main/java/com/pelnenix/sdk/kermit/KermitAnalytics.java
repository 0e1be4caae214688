/*
 * Turns web-page analytics requests and page-load problems into named events, each with a
 * string-to-string parameter map. All of them go through trackEvent to the AnalyticsManager held
 * by the base tracker. logKermitEvent accepts JSON from the page and forwards only events whose
 * type is "analytics". Redirect and load-failure events are built natively with fixed names.
 */
package com.pelnenix.sdk.kermit;

import com.pelnenix.sdk.analytics.AnalyticsManager;
import com.pelnenix.sdk.analytics.BaseAnalyticsTracker;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.log.Logger;

import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class KermitAnalytics extends BaseAnalyticsTracker {

    @Inject
    public KermitAnalytics(AnalyticsManager analyticsManager, ClientInfo clientInfo) {
        super(analyticsManager);
    }

    /**
     * Tracks an analytics event.
     * @param eventParams json object with eventName, eventType and optional params
     * @return true if the event was tracked; false otherwise
     */
    public boolean logKermitEvent(JSONObject eventParams) {
        // Null input, or input missing eventName or eventType, returns false without parsing.
        if (!isValidEvent(eventParams)) {
            return false;
        }

        try {
            String eventName = eventParams.getString("eventName");
            String eventType = eventParams.getString("eventType");
            final HashMap<String, String> params = new HashMap<>();
            // isNull is true both for a missing key and for a JSON null, so params is optional.
            if (!eventParams.isNull("params")) {
                JSONObject jsonParams = eventParams.getJSONObject("params");
                putParams(params, jsonParams);
            }


            // Matched case-insensitively, and the type is copied into the parameters. Example:
            // {"eventName":"a","eventType":"Analytics","params":{"n":1}} tracks "a" with {n=1,
            // eventType=Analytics} and returns true. Any other type parses but returns false.
            if ("analytics".equalsIgnoreCase(eventType)) {
                params.put("eventType", eventType);
                trackEvent(eventName, params);
                return true;

            }

        }
        catch (JSONException e) {
            // Malformed content, such as a params value that is not an object, is logged and ends
            // with false.
            Logger.e("failed to parse kermit log event params, %s", e.getMessage());
        }
        return false;
    }

    private boolean isValidEvent(JSONObject event) {
        return event != null &&
                event.has("eventName") &&
                event.has("eventType");
    }

    /**
     * getString coerces non-string values to text, so numbers and booleans arrive as their string
     * form.
     */
    private void putParams(HashMap<String, String> dest, JSONObject src)
            throws JSONException {
        Iterator<String> it = src.keys();
        while (it.hasNext()) {
            final String key = it.next();
            dest.put(key, src.getString(key));
        }
    }

    /**
     * Timeout lengths are sent as decimal strings of milliseconds.
     */
    public void logLoadFailure(String pageUrl, long socketReadyTimeout, long appInitiatedTimeout) {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", pageUrl);
        params.put("socketReadyTimeout", String.valueOf(socketReadyTimeout));
        params.put("appInitiatedTimeout", String.valueOf(appInitiatedTimeout));
        trackEvent("kermit.Failed to load page", params);
    }

    public void logHomeRedirect(String pageUrl){
        logRedirect("kermit.Redirect to home page", pageUrl);
    }

    public void logLoginRedirect(String pageUrl) {
        logRedirect("kermit.Redirect to login page", pageUrl);
    }

    private void logRedirect(String event, String pageUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", pageUrl);
        trackEvent(event, params);
    }

    private void trackEvent(String eventName, HashMap<String, String> params) {
        // Parameters are logged at debug level before being handed to the analytics manager.
        Logger.d("%s", params);
        analyticsManager.logEventWithParams(eventName, params);
    }
}
