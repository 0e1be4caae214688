/*
 * Builds the deck screen's view model from four dependencies. Dagger supplies the repositories,
 * analytics manager and user service through the constructor, and ViewModelProvider calls create
 * whenever it needs a new instance.
 */
package com.pelnenix.prep.features.deck;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelnenix.prep.data.DeckRepository;
import com.pelnenix.prep.data.RecentActivityRepository;
import com.pelnenix.sdk.analytics.AnalyticsManager;
import com.pelnenix.sdk.auth.UserService;

import javax.inject.Inject;

public final class DeckViewModelFactory implements ViewModelProvider.Factory {

    private final DeckRepository deckRepository;
    private final RecentActivityRepository recentActivityRepository;
    private final AnalyticsManager analyticsService;
    private final UserService userService;

    @Inject
    public DeckViewModelFactory(DeckRepository deckRepository, RecentActivityRepository recentActivityRepository, AnalyticsManager analyticsService, UserService userService) {
        this.deckRepository = deckRepository;
        this.recentActivityRepository = recentActivityRepository;
        this.analyticsService = analyticsService;
        this.userService = userService;
    }

    /**
     * modelClass is not read: every call returns a new DeckViewModel built from the stored
     * dependencies, so this factory serves DeckViewModel requests only.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new DeckViewModel(this.deckRepository, this.recentActivityRepository, this.analyticsService, this.userService);
    }
}
