/*
 * Dagger factory that constructs SearchViewModelFactory from a provider of AnalyticsManager and a
 * provider of SearchDeckRepository. get delegates to newInstance, which resolves both providers
 * and calls the constructor; create only wraps the providers. Because each SearchViewModelFactory
 * builds its own view model in its constructor, every get here produces a factory holding a new
 * view model.
 */
package com.pelnenix.prep.features.search;

import com.pelnenix.sdk.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModelFactoryFactory implements Factory<SearchViewModelFactory> {

    private final Provider<AnalyticsManager> analyticsServiceProvider;
    private final Provider<SearchDeckRepository> searchDeckRepositoryProvider;

    public SearchViewModelFactoryFactory(Provider<AnalyticsManager> analyticsServiceProvider,
                                         Provider<SearchDeckRepository> searchDeckRepositoryProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.searchDeckRepositoryProvider = searchDeckRepositoryProvider;
    }

    @Override
    public SearchViewModelFactory get() {
        return newInstance(analyticsServiceProvider, searchDeckRepositoryProvider);
    }

    public static SearchViewModelFactoryFactory create(
            Provider<AnalyticsManager> analyticsServiceProvider,
            Provider<SearchDeckRepository> searchDeckRepositoryProvider) {
        return new SearchViewModelFactoryFactory(analyticsServiceProvider, searchDeckRepositoryProvider);
    }

    public static SearchViewModelFactory newInstance(Provider<AnalyticsManager> analyticsServiceProvider,
                                                     Provider<SearchDeckRepository> searchDeckRepositoryProvider) {
        // Analytics is resolved before the repository, in the order the constructor's parameters
        // expect.
        return new SearchViewModelFactory(analyticsServiceProvider.get(), searchDeckRepositoryProvider.get());
    }
}
