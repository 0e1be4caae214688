/*
 * Dagger factory that builds a new RecentActivityRepository on every get() from the remote
 * recent-activity source, the RecentDeckDao and the dispatcher provider. It stores only the
 * providers, so reuse of instances depends on how the factory is wrapped.
 */
package com.pelnenix.prep.data;

import javax.inject.Provider;

import com.pelnenix.prep.common.app.di.DispatcherProvider;
import com.pelnenix.prep.data.db.recent.RecentDeckDao;

public final class SessionRepositoryFactory implements dagger.internal.Factory<RecentActivityRepository> {
  private final Provider<RecentActivityRemoteDataSource> sessionServiceProvider;

  private final Provider<RecentDeckDao> cardDaoProvider;

  private final Provider<DispatcherProvider> schedulerProvider;

  public SessionRepositoryFactory(Provider<RecentActivityRemoteDataSource> sessionServiceProvider,
      Provider<RecentDeckDao> cardDaoProvider, Provider<DispatcherProvider> schedulerProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
    this.cardDaoProvider = cardDaoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RecentActivityRepository get() {
    // Does the same work as the static createSessionRepository, which can be called without an
    // instance.
    return createSessionRepository(sessionServiceProvider, cardDaoProvider, schedulerProvider);
  }

  public static SessionRepositoryFactory create(
      Provider<RecentActivityRemoteDataSource> sessionServiceProvider,
      Provider<RecentDeckDao> cardDaoProvider, Provider<DispatcherProvider> schedulerProvider) {
    return new SessionRepositoryFactory(sessionServiceProvider, cardDaoProvider, schedulerProvider);
  }

  public static RecentActivityRepository createSessionRepository(
      Provider<RecentActivityRemoteDataSource> sessionServiceProvider,
      Provider<RecentDeckDao> cardDaoProvider, Provider<DispatcherProvider> schedulerProvider) {
    // The providers are resolved left to right into the repository constructor; if one throws, the
    // later ones are not asked.
    return new RecentActivityRepository(sessionServiceProvider.get(), cardDaoProvider.get(), schedulerProvider.get());
  }
}
