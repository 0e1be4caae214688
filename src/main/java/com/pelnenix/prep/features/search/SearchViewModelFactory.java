/*
 * Singleton ViewModelProvider.Factory that builds one SearchFragmentViewModel from the repository
 * and the analytics manager when it is constructed. Every create call returns that same instance,
 * whatever class is requested.
 */
package com.pelnenix.prep.features.search;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelnenix.sdk.analytics.AnalyticsManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SearchViewModelFactory implements ViewModelProvider.Factory {

    private final SearchFragmentViewModel viewModel;
    private final AnalyticsManager analyticsService;
    private final SearchDeckRepository searchDeckRepository;

    @Inject
    public SearchViewModelFactory(AnalyticsManager analyticsService,
                                  SearchDeckRepository searchDeckRepository) {
        super();
        this.analyticsService = analyticsService;
        this.searchDeckRepository = searchDeckRepository;
        // Built eagerly, so this view model lives as long as the factory does and every caller
        // shares it.
        this.viewModel = new SearchFragmentViewModel(this.searchDeckRepository, analyticsService);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Unchecked cast: asking for any other ViewModel class returns this instance anyway and
        // fails with ClassCastException where the caller uses it as that type.
        return (T) this.viewModel;
    }
}
