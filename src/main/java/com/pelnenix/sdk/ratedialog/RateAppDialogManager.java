package com.pelnenix.sdk.ratedialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.pelnenix.sdk.R;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.dialog.GenericDialog;
import com.pelnenix.sdk.utils.TimeUtils;

import java.util.EnumMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows the rate app dialog until the user rates the app, at most once per configured
 * number of days.
 */
@SuppressWarnings("ALL")
@Singleton
public class RateAppDialogManager<E extends Enum<E>> {

	private final Context context;
	private final SharedPreferences preferences;
	private final TimeUtils timeUtils;
	private final ClientInfo foundationConfiguration;
	private final RateAppDialogBuilder dialogBuilder;

	private final RateAppAnalytics analytics;
	private final RateAppConfig config;
	private boolean neverShowAgain;
	private KeyResolver<E> keyResolver;

	private EnumMap<E, Integer> counts;

	// SharedPreferences holds its listeners weakly, so a strong reference is kept here
	private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

	@Inject
	public RateAppDialogManager(Context context, SharedPreferences preferences, TimeUtils timeUtils,
								ClientInfo foundationConfiguration, RateAppDialogBuilder dialogBuilder,
								KeyResolver<E> keyResolver, RateAppAnalytics analytics,
								RateAppConfig config) {
		this.context = context;
		// All show, rate and "not now" state is read from and written to the "rate_app_dialog"
		// preferences file.
		this.preferences = this.context.getSharedPreferences("rate_app_dialog", Context.MODE_PRIVATE);
		this.timeUtils = timeUtils;
		this.foundationConfiguration = foundationConfiguration;
		this.dialogBuilder = dialogBuilder;
		this.keyResolver = keyResolver;
		this.analytics = analytics;
		this.config = config;

		final String prefKey = context.getString(R.string.test_rate_app_dialog_pref_key);
		// When this test flag is true, the dialog shows on every maybeShow call and no show or
		// rate state is saved.
		neverShowAgain = preferences.getBoolean(prefKey, false);
		preferenceListener = (sharedPreferences, key) -> onPreferenceChanged(prefKey, sharedPreferences, key);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
	}

	private void onPreferenceChanged(String prefKey, SharedPreferences sharedPreferences, String key) {
		if (key.equals(prefKey)) {
			// Keeps the flag in sync when the test preference changes at runtime.
			neverShowAgain = sharedPreferences.getBoolean(key, false);
		}
	}

	/**
	 * Will actually resolve key based of counts and show dialog with key.
	 * Checks {@link #shouldSuppress()} before showing anything
	 * Save date of last show when display the dialog
	 *
	 * @param context context to Show dialog from
	 */
	public boolean maybeShow(Context context) {
		final String key;
		if (neverShowAgain) {
			key = "always (config option)";
		} else {
			key = keyResolver.resolveKey(counts);
		}
		// With no key, the counts stay untouched and nothing is tracked.
		if (key == null) {
			return false;
		}
		// counts are cleared whether or not the dialog is shown
		clearCounts();
		if (shouldSuppress()) {
			return false;
		}
		showDialog(context, key);
		return true;
	}

	private void clearCounts() {
		if (counts == null) {
			return;
		}
		counts.clear();
	}

	private boolean shouldSuppress() {
		// In the test mode nothing suppresses the dialog, not even the configuration switch.
		if (neverShowAgain) {
			return false;
		}
		// rate app dialog disabled by configuration
		Boolean disabled = foundationConfiguration.getFoundation().getRateAppDialogDisabled();
		if(disabled != null && disabled){
			return true;
		}
		// Stops for good after a rate click, or once "not now" reaches the configured maximum.
		// With a maximum of 3, it stops after the third click.
		if (isNeverShow()) {
			return true;
		}
		final long now = timeUtils.getCurrentTimeInMillis();
		// With no show recorded this is 0, so the difference is counted from the epoch.
		final long lastShowDate = getLastShowDate();
		final long daysDiff = timeUtils.datesDiffInDays(lastShowDate, now);
		// With the default of 1, a second call on the same day gives 0 and is suppressed.
		return daysDiff < config.minDaysBetweenShows;
	}

	/**
	 * Build & show the dialog.
	 * Save date of last show in sharedPrefs.
	 *
	 * @param context context to Show dialog from
	 */
	private void showDialog(Context context, String key) {
		analytics.trackDisplayed(key);

		// Saved before the dialog appears, so the interval starts at display, not at a button
		// click.
		saveLastShowDate();
		// Both click listeners cast the dialog they receive to GenericDialog.
		dialogBuilder.createDialog(context, key)
				.setCancelListener((dialog, which) -> onNotNowClick(key, dialog, which))
				.setActionListener((dialog, which) -> onRateClick(key, dialog, which))
				.create()
				.show();
	}

	private void onNotNowClick(String key, final DialogInterface dialog, final int which) {
		handleNotNow((GenericDialog) dialog, key);
	}

	private void onRateClick(String key, final DialogInterface dialog, final int which) {
		handleRate((GenericDialog) dialog, key);
	}

	private void handleRate(GenericDialog dialog, String key) {
		analytics.trackRateClicked(key);
		// Saved before the store is opened, so every later call is suppressed from this point.
		saveNeverShow();

		openMarket(dialog.getContext());
	}

	/**
	 * Increment the "not now" counter
	 */
	private void handleNotNow(GenericDialog dialog, String key) {
		analytics.trackLaterClicked(key);
		// Read-then-write increment. The count only matters when maxNotNowCount is not -1.
		incrementNotNowCount();
	}

	private boolean isNeverShow() {

		// A maxNotNowCount of -1 disables the count limit entirely.
		return preferences.getBoolean(PreferencesKeys.NEVER_SHOW, false) ||
				(config.maxNotNowCount != -1 && getNotNowCount() >= config.maxNotNowCount);
	}

	private void saveNeverShow() {
		//do not save prefs if 'never show again' is in config mode
		if (this.neverShowAgain) {
			return;
		}
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(PreferencesKeys.NEVER_SHOW, true);
		editor.apply();
	}

	private long getLastShowDate() {
		return preferences.getLong(PreferencesKeys.LAST_SHOW_DATE, 0);
	}

	private void saveLastShowDate() {
		//do not save prefs if 'never show again' is in config mode
		if(this.neverShowAgain) {
			return;
		}
		final long timeInMillis = timeUtils.getCurrentTimeInMillis();
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(PreferencesKeys.LAST_SHOW_DATE, timeInMillis);
		editor.apply();
	}

	private int getNotNowCount() {
		return preferences.getInt(PreferencesKeys.NOT_NOW_COUNT, 0);
	}

	private void incrementNotNowCount() {
		int nowClicked = getNotNowCount() + 1;
		preferences.edit().putInt(PreferencesKeys.NOT_NOW_COUNT, nowClicked).apply();
	}

	private void openMarket(Context context) {
		Uri uri = Uri.parse(String.format("market://details?id=%s", context.getPackageName()));
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	/**
	 * Keys that used for saving parameters to prefs
	 */
	private class PreferencesKeys {

		/**
		 * App "NeverShow" flag
		 */
		static final String NEVER_SHOW = "never_show";

		/**
		 * Last show date in millis.
		 */
		static final String LAST_SHOW_DATE = "last_show_date";

		/**
		 * Not now clicked count.
		 */
		static final String NOT_NOW_COUNT = "not_now_counter";
	}
}
