/*
 * Dagger factory that supplies the DeckDao by passing the database from its provider to
 * DatabaseModule.provideDeckDao. Each get() repeats that lookup and holds no instance itself.
 */
package com.pelnenix.prep.data;

import com.pelnenix.prep.data.db.DecksDatabase;
import com.pelnenix.prep.data.db.DeckDao;

import javax.inject.Provider;

public final class DeckDaoFactory implements dagger.internal.Factory<DeckDao> {
  private final DatabaseModule module;

  private final Provider<DecksDatabase> databaseProvider;

  public DeckDaoFactory(DatabaseModule module, Provider<DecksDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeckDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static DeckDao provideInstance(DatabaseModule module,
      Provider<DecksDatabase> databaseProvider) {
    // The provider is asked on every call, so any reuse of one database instance depends on that
    // provider.
    return provideDeckDao(module, databaseProvider.get());
  }

  public static DeckDaoFactory create(DatabaseModule module,
      Provider<DecksDatabase> databaseProvider) {
    return new DeckDaoFactory(module, databaseProvider);
  }

  public static DeckDao provideDeckDao(DatabaseModule instance, DecksDatabase decksDatabase) {
    // A null DAO from the module raises a NullPointerException with this message rather than being
    // injected.
    return dagger.internal.Preconditions.checkNotNull(instance.provideDeckDao(decksDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
