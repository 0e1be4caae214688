/*
 * Dagger factory that, despite its name, produces a UserDataCleaner from the user service, the
 * user id store, the decks database and the dispatcher provider. Every get() resolves all four
 * providers again and constructs a new cleaner, so nothing is kept between calls. The factory
 * holds only the providers it was given at creation.
 */
package com.pelnenix.prep.data;

import javax.inject.Provider;

import com.pelnenix.prep.common.app.di.DispatcherProvider;
import com.pelnenix.prep.data.db.DecksDatabase;
import com.pelnenix.sdk.auth.UserService;

public final class ProgressRepositoryFactory implements dagger.internal.Factory<UserDataCleaner> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<UserIdStore> userIdStoreProvider;

  private final Provider<DecksDatabase> decksDatabaseProvider;

  private final Provider<DispatcherProvider> schedulerProvider;

  public ProgressRepositoryFactory(Provider<UserService> userServiceProvider,
      Provider<UserIdStore> userIdStoreProvider, Provider<DecksDatabase> decksDatabaseProvider,
      Provider<DispatcherProvider> schedulerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.userIdStoreProvider = userIdStoreProvider;
    this.decksDatabaseProvider = decksDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The static createProgressRepository does the same work without needing a factory instance.
   */
  @Override
  public UserDataCleaner get() {
    return createProgressRepository(userServiceProvider, userIdStoreProvider, decksDatabaseProvider, schedulerProvider);
  }

  public static ProgressRepositoryFactory create(Provider<UserService> userServiceProvider,
      Provider<UserIdStore> userIdStoreProvider, Provider<DecksDatabase> decksDatabaseProvider,
      Provider<DispatcherProvider> schedulerProvider) {
    return new ProgressRepositoryFactory(userServiceProvider, userIdStoreProvider, decksDatabaseProvider, schedulerProvider);
  }

  public static UserDataCleaner createProgressRepository(Provider<UserService> userServiceProvider,
      Provider<UserIdStore> userIdStoreProvider, Provider<DecksDatabase> decksDatabaseProvider,
      Provider<DispatcherProvider> schedulerProvider) {
    // The providers are resolved left to right, so if one of them throws, the later ones are never
    // asked and no cleaner is built.
    return new UserDataCleaner(userServiceProvider.get(), userIdStoreProvider.get(), decksDatabaseProvider.get(), schedulerProvider.get());
  }
}
