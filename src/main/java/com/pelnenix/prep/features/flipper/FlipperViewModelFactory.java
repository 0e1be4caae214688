/*
 * Builds FlipperViewModel instances for the ViewModel provider from four dependencies that Dagger
 * injects into the constructor: the deck and recent-activity repositories, the flipper analytics
 * helper and the user service.
 */
package com.pelnenix.prep.features.flipper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelnenix.prep.data.DeckRepository;
import com.pelnenix.prep.data.RecentActivityRepository;
import com.pelnenix.sdk.auth.UserService;

import javax.inject.Inject;

public final class FlipperViewModelFactory implements ViewModelProvider.Factory {
    private final DeckRepository deckRepository;
    private final FlipperAnalytics flipperAnalytics;
    private final RecentActivityRepository recentActivityRepository;
    private final UserService userService;

    @Inject
    public FlipperViewModelFactory(DeckRepository deckRepository2, FlipperAnalytics flipperAnalytics2, RecentActivityRepository recentActivityRepository2, UserService userService2) {
        this.deckRepository = deckRepository2;
        this.flipperAnalytics = flipperAnalytics2;
        this.recentActivityRepository = recentActivityRepository2;
        this.userService = userService2;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // The requested class is not checked; each call returns a new FlipperViewModel built from
        // the stored dependencies and cast to T.
        return (T) new FlipperViewModel(this.deckRepository, this.flipperAnalytics, this.recentActivityRepository, this.userService);
    }
}
