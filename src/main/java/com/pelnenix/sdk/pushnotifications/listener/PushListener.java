/*
 * Receives push events for each server; every callback has an empty default body, so subclasses
 * override only the events they need.
 */
package com.pelnenix.sdk.pushnotifications.listener;

import androidx.annotation.NonNull;

import com.pelnenix.sdk.pushnotifications.context.payload.PushPayload;

public abstract class PushListener {

  public void onRegistered(@NonNull String serverId) throws PushException {

  }

  public void onUnregistered(@NonNull String serverId) throws PushException {

  }

  /**
   * Unlike the registration callbacks, this one declares no checked exception.
   */
  public void onNotificationTapped(@NonNull PushPayload payload) {

  }
}
