/*
 * Background service that registers or unregisters this device for push. onHandleWork picks the
 * direction from the intent and the disabled flag. Registration resets the stored state and then
 * runs the registration completable. Unregistration runs the unregister completable and deletes
 * the Firebase instance id. Outcomes are only logged; nothing is returned to the caller.
 */
package com.pelnenix.sdk.pushnotifications.registration;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.pushnotifications.config.PushServerConfigs;
import com.pelnenix.sdk.pushnotifications.registration.completable.RegisterCompletable;
import com.pelnenix.sdk.pushnotifications.registration.completable.UnregisterCompletable;
import com.pelnenix.sdk.pushnotifications.registration.preferences.RegistrationManager;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Completable;

import java.io.IOException;

import javax.inject.Inject;

public class RegistrationService extends JobIntentService {

  private static final int jobId = RegistrationService.class.getSimpleName().hashCode();

  @Inject
  PushServerConfigs serverConfigs;
  @Inject RegisterCompletable registrationRetry;
  @Inject UnregisterCompletable unregistrationRetry;
  @Inject RegistrationManager preferences;

  /**
   * The injector fills the fields here, so they are set before the system delivers any work.
   */
  public RegistrationService() {
    PelnenixSdk.getInjector().inject(this);
  }

  @Override protected void onHandleWork(@Nullable Intent intent) {

    if (intent == null) {
      return;
    }
    final boolean disabled = serverConfigs.isDisabled();
    // Disabled push forces unregistration even when the intent asks to register; for example, an
    // extra of false with disabled true still unregisters.
    final boolean unregister = intent.getBooleanExtra("unregister", false) || disabled;
    if (unregister) {
      unregister();
    } else {
      prepareRegistration();
      register();
    }
  }

  /**
   * Does nothing when no registration id is stored. The unregister completable runs only after a
   * complete registration, but the Firebase id is deleted and the stored id cleared in either
   * case; if deletion throws IOException, the stored id is kept and the error is logged.
   */
  private void unregister() {
    if (preferences.hasRegistrationId()) {
      if (preferences.isRegistrationComplete()) {
        // retry(5L) resubscribes after each error up to five times, so there are up to six
        // attempts before onUnregisterError receives the last error.
        Completable.create(unregistrationRetry).retry(5L).subscribe(this::onUnregisterSuccess, this::onUnregisterError);
      }
      try {
        FirebaseInstanceId.getInstance().deleteInstanceId();
        preferences.clearRegistrationId();
      } catch (IOException e) {
        logUnregisterError(e);
      }
    }
  }

  private void onUnregisterSuccess() throws Exception {
    logUnregisterSuccess();
  }

  private void onUnregisterError(@NonNull Throwable error) throws Exception {
    // Wrapping sets the message to the cause's toString; for example, an IOException "timeout" is
    // logged as "java.io.IOException: timeout".
    logUnregisterError(new Exception(error));
  }

  /**
   * Resets the done flag and clears the failed server ids before register() checks
   * isRegistrationComplete.
   */
  private void prepareRegistration() {
    preferences.setRegistrationDone(false);
    preferences.clearFailedServerIds();
  }

  private void logUnregisterSuccess() {
    Logger.i("Push Notifications consumer: the unregistration is complete.");
  }

  private void logUnregisterError(@NonNull Exception e) {
    Logger.e(String.format("Push Notifications consumer: the unregistration is incomplete. Cause -> %s", e.getMessage()));
  }

  private void register() {
    // A registration already marked complete is not redone; otherwise there are up to six
    // attempts, as with unregistration.
    if (!preferences.isRegistrationComplete()) {
      Completable.create(registrationRetry).retry(5L).subscribe(this::onRegisterSuccess, this::onRegisterError);
    }
  }

  private void onRegisterSuccess() throws Exception {
    logRegisterSuccess();
  }

  private void onRegisterError(@NonNull Throwable error) throws Exception {
    logRegisterError(new Exception(error));
  }

  private void logRegisterSuccess() {
    Logger.i("Push Notifications consumer: the registration is complete.");
  }

  private void logRegisterError(@NonNull Exception e) {
    Logger.e(String.format("Push Notifications consumer: the registration is incomplete. Cause -> %s", e.getMessage()));
  }
}
