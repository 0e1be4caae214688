/*
 * Builds a PreferenceStore from KermitModule.providePersistentStorage, taking a Context and a
 * Foundation from the two injected providers. The get path runs from get to provideInstance, which
 * resolves both providers, then to proxyProvidePersistentStorage, which calls the module. create
 * is the same as the constructor. The three fields are set once and are read again on every get
 * call; this class stores no result of its own.
 */
package com.pelnenix.sdk.kermit.inject;

import android.content.Context;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.prefs.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KermitModule_ProvidePersistentStorageFactory
    implements Factory<PreferenceStore> {
  private final KermitModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Foundation> foundationProvider;

  public KermitModule_ProvidePersistentStorageFactory(
      KermitModule module,
      Provider<Context> contextProvider,
      Provider<Foundation> foundationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.foundationProvider = foundationProvider;
  }

  @Override
  public PreferenceStore get() {
    return provideInstance(module, contextProvider, foundationProvider);
  }

  public static PreferenceStore provideInstance(
      KermitModule module,
      Provider<Context> contextProvider,
      Provider<Foundation> foundationProvider) {
    // Both providers are queried on every call before the module runs; whether they hand back the
    // same objects each time is up to those providers.
    return proxyProvidePersistentStorage(
        module, contextProvider.get(), foundationProvider.get());
  }

  public static KermitModule_ProvidePersistentStorageFactory create(
      KermitModule module,
      Provider<Context> contextProvider,
      Provider<Foundation> foundationProvider) {
    return new KermitModule_ProvidePersistentStorageFactory(
        module, contextProvider, foundationProvider);
  }

  public static PreferenceStore proxyProvidePersistentStorage(
      KermitModule instance, Context context, Foundation foundation) {
    // A null store from the module turns into a NullPointerException with this message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(
        instance.providePersistentStorage(context, foundation),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
