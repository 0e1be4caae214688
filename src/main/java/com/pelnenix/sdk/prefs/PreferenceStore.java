/*
 * Thin wrapper over one private SharedPreferences file that stores strings, booleans and string
 * sets, and reads objects back from JSON strings through Gson. Every write goes through apply, so
 * it is queued without blocking and reports no failure.
 */
package com.pelnenix.sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.Set;

import javax.inject.Inject;

public class PreferenceStore {
	private final Gson gson;
	private final SharedPreferences preferences;

	@Inject
	public PreferenceStore(Context context, String preferencesName, Gson gson) {
		this.preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		this.gson = gson;
	}

	public <T> T getObject(TypeToken<T> token, String key) {
		String json = preferences.getString(key, null);
		// A missing or empty entry returns null without calling Gson.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		// A non-null gson is always routed through the GsonInstrumentation wrapper.
		return (gson instanceof Gson ? GsonInstrumentation.fromJson(gson, json, token.getType()) : gson.fromJson(json, token.getType()));
	}

	public <T> T getObject(Class<T> clazz, String key) {
		// Wraps the class in a TypeToken; generic types such as lists need the TypeToken overload
		// to keep their element type.
		return getObject(TypeToken.get(clazz), key);
	}

	public void remove(String key) {
		preferences.edit().remove(key).apply();
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public void putStringSet(String key, Set<String> value) {
		preferences.edit().putStringSet(key, value).apply();
	}

	public String getString(String key, String defaultVal) {
		return preferences.getString(key, defaultVal);
	}

	public boolean getBoolean(String key, boolean defaultVal) {
		return preferences.getBoolean(key, defaultVal);
	}

	public Set<String> getStringSet(String key, Set<String> defaultVal) {
		// The returned set should not be modified in place; write changes back through
		// putStringSet.
		return preferences.getStringSet(key, defaultVal);
	}
}
