/*
 * Defines a parcelable click action that turns itself into a PendingIntent, built with whatever
 * Context the caller supplies.
 */
package com.pelnenix.sdk.pushnotifications.context.payload.action;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public interface PayloadAction extends Parcelable {

  PendingIntent createPendingIntent(@NonNull Context context);
}
