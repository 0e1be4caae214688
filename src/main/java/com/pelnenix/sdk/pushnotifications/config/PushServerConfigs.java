/*
 * Reads the push-enabled flag once from ClientInfo and answers lookups of per-server settings from
 * a map keyed by server id. The map is created lazily on first access, and every query method goes
 * through that one synchronized accessor.
 */
package com.pelnenix.sdk.pushnotifications.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PushServerConfigs {

  // true when push notifications are not explicitly enabled
  private final boolean disabled;

  @Nullable
  private Map<String, ServerConfig> serverConfigs;

  @Inject
  public PushServerConfigs(@NonNull ClientInfo clientInfo) {
    // Only an explicit true enables push: a null flag gives disabled = true, and so does false.
    this.disabled = clientInfo.getFoundation().getPushNotificationsEnabled() == null ||
      !clientInfo.getFoundation().getPushNotificationsEnabled();
  }

  public boolean isDisabled() {
    return disabled;
  }

  public @NonNull Set<String> getServerIds() {
    return loadServerConfigs().keySet();
  }

  /**
   * Synchronized so that two threads racing on the first call share one map instead of each
   * creating its own.
   */
  private synchronized @NonNull Map<String, ServerConfig> loadServerConfigs() {
    if (serverConfigs ==  null) {
      Logger.d("getPerServerConfigs mPerServerConfigs is null!");
      serverConfigs = new HashMap<>();
    }
    return serverConfigs;
  }

  /**
   * HashMap accepts a null key, so a null id is simply looked up and gives false unless a null key
   * was stored.
   */
  public boolean hasServer(@Nullable String serverId) {
    return loadServerConfigs().containsKey(serverId);
  }

  public @Nullable ServerConfig getServerConfig(@Nullable String serverId) {
    return loadServerConfigs().get(serverId);
  }
}
