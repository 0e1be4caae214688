/*
 * Dagger factory that supplies a RecentDeckDao by passing the database to
 * DatabaseModule.provideCardDao. Each get() pulls the database from its provider again and keeps
 * no instance of its own.
 */
package com.pelnenix.prep.data;

import com.pelnenix.prep.data.db.DecksDatabase;
import com.pelnenix.prep.data.db.recent.RecentDeckDao;

import javax.inject.Provider;

public final class CardDaoFactory implements dagger.internal.Factory<RecentDeckDao> {
  private final DatabaseModule module;

  private final Provider<DecksDatabase> databaseProvider;

  public CardDaoFactory(DatabaseModule module, Provider<DecksDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecentDeckDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static RecentDeckDao provideInstance(DatabaseModule module,
      Provider<DecksDatabase> databaseProvider) {
    // The database provider is asked on every call, so whether the same database is reused depends
    // on that provider.
    return provideCardDao(module, databaseProvider.get());
  }

  public static CardDaoFactory create(DatabaseModule module,
      Provider<DecksDatabase> databaseProvider) {
    return new CardDaoFactory(module, databaseProvider);
  }

  public static RecentDeckDao provideCardDao(DatabaseModule instance, DecksDatabase decksDatabase) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of reaching the caller.
    return dagger.internal.Preconditions.checkNotNull(instance.provideCardDao(decksDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
