/*
 * Keeps the current user's uuid in the private "prepCommonSharedPrefs" preferences file and is
 * scoped as a singleton.
 */
package com.pelnenix.prep.data;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class UserIdStore {
	private final SharedPreferences prefs;

	@Inject
	public UserIdStore(Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		// 0 is Context.MODE_PRIVATE.
		SharedPreferences sharedPreferences = context.getSharedPreferences("prepCommonSharedPrefs", 0);
		Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
		this.prefs = sharedPreferences;
	}

	public final String getUserUuid() {
		SharedPreferences sharedPreferences = this.prefs;
		String string = sharedPreferences.getString("user_uuid", "");
		// A missing key and a stored null both read back as an empty string, so callers never see
		// null.
		return string == null ? "" : string;
	}

	public final void setUserUuid(String uuid) {
		// apply writes to disk in the background, but getUserUuid sees the new value at once; a
		// null uuid removes the key.
		this.prefs.edit().putString("user_uuid", uuid).apply();
	}
}
