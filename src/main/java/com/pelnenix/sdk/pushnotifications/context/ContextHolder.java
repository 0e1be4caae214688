/*
 * Keeps the Android Context passed in at construction in a protected final field for subclasses,
 * and is scoped as a singleton.
 */
package com.pelnenix.sdk.pushnotifications.context;

import android.content.Context;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContextHolder {

  protected final Context context;

  @Inject
  public ContextHolder(@NonNull Context context) {
    this.context = context;
  }
}
