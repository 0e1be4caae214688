/*
 * Dagger factory for DeckRepository that combines the deck API, the DeckDao and the dispatcher
 * provider.
 */
package com.pelnenix.prep.data;

import javax.inject.Provider;

import com.pelnenix.prep.common.app.di.DispatcherProvider;
import com.pelnenix.prep.data.db.DeckDao;

/**
 * Builds a new DeckRepository on every get(), with no caching here.
 */
public final class StudyRepositoryFactory implements dagger.internal.Factory<DeckRepository> {
  /**
   * Supplies the DeckApi that is passed first to the DeckRepository constructor.
   */
  private final Provider<DeckApi> firstProvider;

  /**
   * Supplies the DeckDao that is passed second.
   */
  private final Provider<DeckDao> secondProvider;

  /**
   * Supplies the DispatcherProvider that is passed last.
   */
  private final Provider<DispatcherProvider> thirdProvider;

  public StudyRepositoryFactory(Provider<DeckApi> firstProvider,
      Provider<DeckDao> secondProvider, Provider<DispatcherProvider> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public DeckRepository get() {
    return createStudyRepository(firstProvider, secondProvider, thirdProvider);
  }

  public static StudyRepositoryFactory create(Provider<DeckApi> firstProvider,
      Provider<DeckDao> secondProvider, Provider<DispatcherProvider> thirdProvider) {
    return new StudyRepositoryFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static DeckRepository createStudyRepository(Provider<DeckApi> deckApiProvider,
      Provider<DeckDao> deckDaoProvider, Provider<DispatcherProvider> dispatcherProvider) {
    // Each provider is resolved at call time, so the new repository receives whatever instances
    // those providers return at that moment.
    return new DeckRepository(deckApiProvider.get(), deckDaoProvider.get(), dispatcherProvider.get());
  }
}
