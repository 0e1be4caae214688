/*
 * Builds an AlarmScheduler from three providers: a Context, a PreferenceStore and a Gson. Both get
 * and provideInstance take one value from each provider and construct a new scheduler on every
 * call, so this factory keeps no single shared instance itself. create only wraps the three
 * providers, and it and the constructor do no other work.
 */
package com.pelnenix.sdk.alarm;

import android.content.Context;

import com.pelnenix.sdk.prefs.PreferenceStore;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmScheduler_Factory implements Factory<AlarmScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> storageProvider;

  private final Provider<Gson> gsonProvider;

  public AlarmScheduler_Factory(
      Provider<Context> contextProvider,
      Provider<PreferenceStore> storageProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AlarmScheduler get() {
    return provideInstance(contextProvider, storageProvider, gsonProvider);
  }

  public static AlarmScheduler provideInstance(
      Provider<Context> contextProvider,
      Provider<PreferenceStore> storageProvider,
      Provider<Gson> gsonProvider) {
    // Provider values are fetched in constructor-argument order: context, storage, then Gson.
    return new AlarmScheduler(contextProvider.get(), storageProvider.get(), gsonProvider.get());
  }

  public static AlarmScheduler_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferenceStore> storageProvider,
      Provider<Gson> gsonProvider) {
    return new AlarmScheduler_Factory(contextProvider, storageProvider, gsonProvider);
  }
}
