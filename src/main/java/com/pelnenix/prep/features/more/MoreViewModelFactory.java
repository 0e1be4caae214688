/*
 * Builds MoreViewModel instances for ViewModelProvider. It passes the AnalyticsManager it receives
 * through constructor injection to each ViewModel.
 */
package com.pelnenix.prep.features.more;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelnenix.sdk.analytics.AnalyticsManager;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class MoreViewModelFactory implements ViewModelProvider.Factory {
    private final AnalyticsManager analytics;

    @Inject
    public MoreViewModelFactory(AnalyticsManager analyticsService) {
        Intrinsics.checkParameterIsNotNull(analyticsService, "analyticsService");
        this.analytics = analyticsService;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // The requested class is not checked, so every request yields a MoreViewModel and callers
        // must ask for that class.
        return (T) (new MoreViewModel(this.analytics));
    }
}
