/*
 * Builds EditorViewModel instances for the ViewModel provider, handing each one the analytics
 * manager and the deck and recent-activity repositories that Dagger supplies to the constructor.
 */
package com.pelnenix.prep.features.editor;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelnenix.prep.data.DeckRepository;
import com.pelnenix.prep.data.RecentActivityRepository;
import com.pelnenix.sdk.analytics.AnalyticsManager;

import javax.inject.Inject;

public final class EditorViewModelFactory implements ViewModelProvider.Factory {
    private final AnalyticsManager analyticsService;
    private final DeckRepository deckRepository;
    private final RecentActivityRepository recentActivityRepository;

    @Inject
    public EditorViewModelFactory(AnalyticsManager analyticsManager, DeckRepository deckRepository2, RecentActivityRepository recentActivityRepository2) {
        this.analyticsService = analyticsManager;
        this.deckRepository = deckRepository2;
        this.recentActivityRepository = recentActivityRepository2;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // The requested class is not checked; every call builds a new EditorViewModel from the
        // three stored dependencies and casts it to T.
        return (T) new EditorViewModel(this.analyticsService, this.deckRepository, this.recentActivityRepository);
    }
}
