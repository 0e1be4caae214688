/*
 * Dagger factory that builds a new SearchDeckRepository on every get, taking a
 * SearchDeckRemoteDataSource from the supplied provider at that moment. create wraps a provider in
 * the factory, and get delegates to newInstance.
 */
package com.pelnenix.prep.features.search;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchDeckRepositoryFactory implements Factory<SearchDeckRepository> {
    private final Provider<SearchDeckRemoteDataSource> remoteDataSourceProvider;

    public SearchDeckRepositoryFactory(Provider<SearchDeckRemoteDataSource> remoteDataSourceProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    @Override
    public SearchDeckRepository get() {
        return newInstance(remoteDataSourceProvider);
    }

    public static SearchDeckRepositoryFactory create(
            Provider<SearchDeckRemoteDataSource> remoteDataSourceProvider) {
        return new SearchDeckRepositoryFactory(remoteDataSourceProvider);
    }

    public static SearchDeckRepository newInstance(Provider<SearchDeckRemoteDataSource> remoteDataSourceProvider) {
        // The provider is asked on every call, so whether repositories share one data source
        // depends on how that provider is scoped.
        return new SearchDeckRepository(remoteDataSourceProvider.get());
    }
}
