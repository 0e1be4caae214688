/*
 * Builds HomeViewModel instances for ViewModelProvider. The AnalyticsManager it receives through
 * constructor injection is handed to every ViewModel it creates.
 */
package com.pelnenix.prep.features.home;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelnenix.sdk.analytics.AnalyticsManager;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class HomeViewModelFactory2 implements ViewModelProvider.Factory {
    private final AnalyticsManager analytics;

    @Inject
    public HomeViewModelFactory2(AnalyticsManager analyticsService) {
        Intrinsics.checkParameterIsNotNull(analyticsService, "analyticsService");

        analytics = analyticsService;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // modelClass is checked only for null and never compared, so every request yields a
        // HomeViewModel and callers must ask for that class.
        return (T) new HomeViewModel(analytics);
    }
}
