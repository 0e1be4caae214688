/*
 * Runs push registration when subscribed to as an RxJava Completable. It hands the stored
 * registration ID to every configured server's listener and collects the IDs of servers whose
 * listener threw a PushException. It saves that set through RegistrationManager before signalling.
 * The registration-done flag is set, and completion emitted, only when the set is empty; otherwise
 * it emits an error.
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

public class RegisterCompletable implements CompletableOnSubscribe {
  private final PushServerConfigs servers;
  private final RegistrationManager registrationManager;

  @Inject
  public RegisterCompletable(PushServerConfigs servers,
      RegistrationManager registrationManager) {
    this.servers = servers;
    this.registrationManager = registrationManager;
  }

  @Override
  public void subscribe(CompletableEmitter completable) {
    // The set starts empty and is filled by registerWithServers, so an empty set after the loop
    // means every listener returned without a PushException.
    Set<String> failedServerIds = new HashSet<>();
    registerWithServers(failedServerIds);

    // Saved even when empty, which overwrites any failures kept from an earlier attempt, so
    // isRegistrationComplete reflects only this run.
    registrationManager.setFailedServerIds(failedServerIds);

    if (failedServerIds.isEmpty()) {
      // Stored before onComplete so that observers reacting to completion already see registration
      // as done.
      registrationManager.setRegistrationDone(true);
      completable.onComplete();
    } else {
      logAllServersFailed();
      completable.onError(new Throwable("ThrowRegistrationFailed"));
    }
  }

  private void registerWithServers(Set<String> failedServerIds) {
    // One listener's failure does not stop the loop, so the remaining servers are still tried.
    for (String id : servers.getServerIds()) {
      ServerConfig serverConfig = servers.getServerConfig(id);
      ServerType serverType = serverConfig.serverType;

      try {
        // The registration ID is read afresh from preferences for each server; only PushException
        // is caught, so any other exception leaves the loop and the save step is skipped.
        serverConfig.listener.onRegistered(registrationManager.getRegistrationId());
        logRegistrationSuccess(id, serverType);

      } catch (PushException ex) {
        failedServerIds.add(id);
        logRegistrationFailure(id, serverType, ex);
      }
    }
  }

  private void logRegistrationSuccess(String id, ServerType serverType) {
    Logger.i(String.format(
        "Push Notifications consumer: successfully registered with %s (server ID = %s).",
        serverType, id));
  }

  private void logRegistrationFailure(String id, ServerType serverType, PushException ex) {
    Logger.e(String.format(
        "Push Notifications consumer: failed to register with %s (server ID = %s). Cause -> %s",
        serverType, id, ex.getMessage()));
  }

  private void logAllServersFailed() {
    Logger.e("Push Notifications consumer: failed to register with all servers.");
  }
}
