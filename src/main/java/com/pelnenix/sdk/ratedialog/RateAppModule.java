/*
 * Dagger module set up by the host with a KeyResolver, params, and optionally a RateAppConfig and
 * a dialog builder. It hands out the stored resolver and params, and builds the
 * RateAppDialogManager from injected services plus its own builder and config.
 */
package com.pelnenix.sdk.ratedialog;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.utils.TimeUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RateAppModule {
	private final KeyResolver keyResolver;
	private final RateAppDialogBuilder dialogBuilder;
	private final RateAppConfig config;
	private final RateAppParams params;

	public RateAppModule(KeyResolver keyResolver, RateAppParams params) {
		// DEFAULT means at least one day between shows and no limit on not-now clicks.
		this(keyResolver, params, RateAppConfig.DEFAULT, new RateAppDialogBuilder());
	}

	public RateAppModule(KeyResolver keyResolver, RateAppParams params, RateAppConfig config, RateAppDialogBuilder dialogBuilder) {
		this.keyResolver = keyResolver;
		this.params = params;
		this.config = config;
		this.dialogBuilder = dialogBuilder;
	}

	@Provides
	@Singleton
	public KeyResolver provideKeyResolver() {
		return keyResolver;
	}

	@Provides
	@Singleton
	public RateAppParams provideParams() {
		return params;
	}

	@Provides
	@Singleton
	public RateAppDialogManager provideRateDialogManager(Context context, SharedPreferences preferences, TimeUtils timeUtils,
	                                                     ClientInfo foundationConfiguration, KeyResolver keyResolver, RateAppAnalytics analytics) {
		// Uses the injected keyResolver argument, not the field, though both come from
		// provideKeyResolver.
		return new RateAppDialogManager<>(context, preferences, timeUtils, foundationConfiguration, dialogBuilder, keyResolver, analytics, config);
	}

}
