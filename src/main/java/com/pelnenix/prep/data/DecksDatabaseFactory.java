/*
 * Dagger factory that supplies DecksDatabase through DatabaseModule.provideDecksDatabase, using
 * the context from its provider.
 */
package com.pelnenix.prep.data;

import android.content.Context;

import com.pelnenix.prep.data.db.DecksDatabase;

import javax.inject.Provider;

public final class DecksDatabaseFactory implements dagger.internal.Factory<DecksDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DecksDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DecksDatabase get() {
    // Each call builds a new Room database through the module; this factory keeps no instance, so
    // any reuse depends on how the factory is wrapped.
    return provideInstance(module, contextProvider);
  }

  public static DecksDatabase provideInstance(DatabaseModule module,
      Provider<Context> contextProvider) {
    return provideDecksDatabase(module, contextProvider.get());
  }

  public static DecksDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DecksDatabaseFactory(module, contextProvider);
  }

  public static DecksDatabase provideDecksDatabase(DatabaseModule instance, Context context) {
    // A null database from the module becomes a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideDecksDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
