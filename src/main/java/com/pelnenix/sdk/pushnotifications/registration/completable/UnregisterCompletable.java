/*
 * Runs push unregistration when subscribed to as an RxJava Completable. It calls every configured
 * server's listener with the stored registration ID and collects the IDs of servers whose listener
 * threw a PushException. A non-empty set is logged and reported through onError. Unlike
 * registration, the failed set is not saved and the registration-done flag is not changed.
 */
package com.pelnenix.sdk.pushnotifications.registration.completable;

import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.pushnotifications.config.PushServerConfigs;
import com.pelnenix.sdk.pushnotifications.config.ServerConfig;
import com.pelnenix.sdk.pushnotifications.config.ServerType;
import com.pelnenix.sdk.pushnotifications.listener.PushException;
import com.pelnenix.sdk.pushnotifications.registration.preferences.RegistrationManager;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class UnregisterCompletable implements CompletableOnSubscribe {
  private final PushServerConfigs servers;
  private final RegistrationManager registrationManager;

  @Inject
  public UnregisterCompletable(PushServerConfigs servers,
      RegistrationManager registrationManager) {
    this.servers = servers;
    this.registrationManager = registrationManager;
  }

  @Override
  public void subscribe(CompletableEmitter completable) {
    // Local to one subscription, so failures from a previous unregistration attempt never carry
    // over.
    Set<String> failedServerIds = new HashSet<>();
    unregisterFromServers(failedServerIds);

    if (!failedServerIds.isEmpty()) {
      logAllServersUnregistrationFailed();
      completable.onError(new Throwable("ThrowUnregistrationFailed"));
    }

    completable.onComplete();
  }

  private void unregisterFromServers(Set<String> failedServerIds) {
    // Servers are visited in the order PushServerConfigs returns their IDs, and each one is tried
    // even after an earlier one failed.
    for (String id : servers.getServerIds()) {
      ServerConfig serverConfig = servers.getServerConfig(id);
      ServerType serverType = serverConfig.serverType;

      try {
        // The same stored registration ID is given to each listener; only PushException is caught
        // and counted as a failure.
        serverConfig.listener.onUnregistered(registrationManager.getRegistrationId());
        logUnregistrationSuccess(id, serverType);

      } catch (PushException ex) {
        failedServerIds.add(id);
        logUnregistrationFailure(id, serverType, ex);
      }
    }
  }

  private void logUnregistrationSuccess(String id, ServerType serverType) {
    Logger.i(String.format(
        "Push Notifications consumer: successfully unregistered with %s (server ID = %s).",
        serverType, id));
  }

  private void logUnregistrationFailure(String id, ServerType serverType, PushException ex) {
    Logger.e(String.format(
        "Push Notifications consumer: failed to unregister with %s (server ID = %s). Cause -> %s",
        serverType, id, ex.getMessage()));
  }

  private void logAllServersUnregistrationFailed() {
    Logger.e("Push Notifications consumer: failed to unregister with all servers.");
  }
}
