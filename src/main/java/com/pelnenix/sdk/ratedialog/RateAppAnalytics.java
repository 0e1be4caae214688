/*
 * Logs the rate dialog's displayed, rate and later events to the AnalyticsManager. Each event
 * carries the same attribute map: the injected extra params, the trigger name and the days since
 * the app's first install.
 */
package com.pelnenix.sdk.ratedialog;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pelnenix.sdk.analytics.AnalyticsManager;
import com.pelnenix.sdk.analytics.BaseAnalyticsTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RateAppAnalytics extends BaseAnalyticsTracker {
	private final Context context;
	/**
	 * May be null, and its map may be null; buildParams guards both.
	 */
	private RateAppParams params;

	@Inject
	public RateAppAnalytics(Context context, AnalyticsManager analyticsManager, RateAppParams params) {
		super(analyticsManager);
		this.context = context;
		this.params = params;
	}

	public void trackDisplayed(String eventName) {
		analyticsManager.logEventWithParams("RateAppDialog.Displayed", buildParams(eventName));
	}

	public void trackRateClicked(String eventName) {
		analyticsManager.logEventWithParams("RateAppDialog.BtnRateClicked", buildParams(eventName));
	}

	public void trackLaterClicked(String eventName) {
		analyticsManager.logEventWithParams("RateAppDialog.BtnLaterClicked", buildParams(eventName));
	}

    private Map<String, String> buildParams(String eventName) {
        Map<String, String> attrsMap = new HashMap<>();
        if (params != null && params.getParams() != null) {
			// Params are copied first, so the two fixed keys below overwrite any same-named
			// params.
			attrsMap.putAll(params.getParams());
		}

		attrsMap.put("trigger_name", eventName);
		attrsMap.put("days_from_app_install", daysSinceInstall());

		return attrsMap;
	}

	private String daysSinceInstall() {
		try {
			long installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;

			// Get current time
			long currentTime = System.currentTimeMillis();

			// Whole days, truncated: an install 3.5 days ago gives "3 days".
			return TimeUnit.DAYS.convert(currentTime - installTime, TimeUnit.MILLISECONDS) + " days";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// An empty string marks a failed package lookup.
		return "";
	}
}
