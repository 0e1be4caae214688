/*
 * Uses Gson to turn the nativePageParams JSON string of the navigation options into an object of
 * the configured type. It then passes the options and that object to the subclass's handleParams.
 */
package com.pelnenix.sdk.kermit.handlers;

import android.app.Activity;
import android.text.TextUtils;

import com.pelnenix.sdk.kermit.NavigateOptions;
import com.pelnenix.sdk.log.Logger;
import com.google.gson.Gson;

public abstract class TypedCommandHandler implements CommandHandler {
	protected final Activity activity;
	protected Class<?> paramsType;

	public TypedCommandHandler(Activity activity, Class<?> paramsType) {
		this.activity = activity;
		this.paramsType = paramsType;
	}

	@Override
	public boolean handle(NavigateOptions navigateOptions) {
		Object params = null;
		// Parsing is skipped when the string is empty or no type is set, so handleParams then gets
		// null params.
		if(!TextUtils.isEmpty(navigateOptions.nativePageParams) && paramsType != null) {
			Gson gson = new Gson();
			try {
				params = gson.fromJson(navigateOptions.nativePageParams, paramsType);
			} catch (Exception e) {
				// A parse failure is logged and swallowed, and handleParams still runs with params
				// left null.
				Logger.e("failed to read params");
			}
		}
		return handleParams(navigateOptions, params);
	}

	protected abstract boolean handleParams(NavigateOptions navigateOptions, Object params);
}
