/*
 * Keeps push registration state in Android SharedPreferences: the registration ID string, the set
 * of failed server IDs and a done flag. Every accessor reopens the preferences file by name, so
 * there is no cached state in this object. Writes use apply, which commits in memory at once and
 * saves to disk in the background.
 */
package com.pelnenix.sdk.pushnotifications.registration.state.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnenix.sdk.appconfig.ClientInfo;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class RegistrationPreferences {
  private ClientInfo environment;
  private final Context context;

  @Inject
  public RegistrationPreferences(ClientInfo environment,
      Context context) {
    this.environment = environment;
    this.context = context;
  }

  public boolean hasRegistrationId() {
    // An absent key yields the empty-string default, so a missing ID and an ID stored as "" both
    // count as not present.
    return !TextUtils.isEmpty(getRegistrationId());
  }

  public String getRegistrationId() {
    return getPreferences().getString("google_registration_id", "");
  }

  /**
   * The file name includes the environment name from ClientInfo, so each environment keeps
   * separate registration state. MODE_PRIVATE limits the file to this app.
   */
  private SharedPreferences getPreferences() {
    return context.getSharedPreferences(
        String.format("%s_push_notifications.registration_state",
            environment.getFoundation().getEnvName()),
        Context.MODE_PRIVATE);
  }

  public void clearRegistrationId() {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.remove("google_registration_id");
    editor.apply();
  }

  public Set<String> getFailedServerIds() {
    // Returns a new empty set when nothing has been stored, so callers such as
    // isRegistrationComplete can call isEmpty without a null check.
    return getPreferences().getStringSet("failed_server_ids", new HashSet<>());
  }

  public void setFailedServerIds(Set<String> failedServerIds) {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putStringSet("failed_server_ids", failedServerIds);
    editor.apply();
  }

  public void clearFailedServerIds() {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.remove("failed_server_ids");
    editor.apply();
  }

  public void setRegistrationDone(boolean isDone) {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putBoolean("push_registration_done", isDone);
    editor.apply();
  }

  public boolean isRegistrationDone() {
    // Defaults to false, so a fresh install or a cleared file reads as not registered.
    return getPreferences().getBoolean("push_registration_done", false);
  }
}
