/*
 * Wraps RegistrationPreferences to give the push registration code one place to read and update
 * persisted state. This covers the registration ID, the set of servers that failed, and the done
 * flag. Except for isRegistrationComplete, each method passes straight through to the matching
 * preferences call.
 */
package com.pelnenix.sdk.pushnotifications.registration.preferences;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.pushnotifications.config.PushServerConfigs;
import com.pelnenix.sdk.pushnotifications.registration.state.prefs.RegistrationPreferences;

import java.util.Set;

import javax.inject.Inject;

public class RegistrationManager {
  /**
   * Stored by the constructor; no method of this class reads servers or sdkConfig.
   */
  private final PushServerConfigs servers;
  private final RegistrationPreferences preferences;
  private final ClientInfo sdkConfig;

  @Inject
  public RegistrationManager(PushServerConfigs servers,
      RegistrationPreferences preferences,
      ClientInfo sdkConfig) {
    this.servers = servers;
    this.preferences = preferences;
    this.sdkConfig = sdkConfig;
  }

  public boolean hasRegistrationId() {
    return preferences.hasRegistrationId();
  }

  public String getRegistrationId() {
    return preferences.getRegistrationId();
  }

  public void clearRegistrationId() {
    preferences.clearRegistrationId();
  }

  /**
   * Both conditions must hold. A done flag left true beside a non-empty failed set, or an empty
   * set with the flag false (its default), both give false.
   */
  public boolean isRegistrationComplete() {
    return preferences.isRegistrationDone() && preferences.getFailedServerIds().isEmpty();
  }

  /**
   * Replaces the whole stored set rather than merging with it; RegisterCompletable passes an empty
   * set when every server succeeded.
   */
  public void setFailedServerIds(Set<String> failedServerIds) {
    preferences.setFailedServerIds(failedServerIds);
  }

  public void clearFailedServerIds() {
    preferences.clearFailedServerIds();
  }

  public void setRegistrationDone(boolean isDone) {
    preferences.setRegistrationDone(isDone);
  }
}
