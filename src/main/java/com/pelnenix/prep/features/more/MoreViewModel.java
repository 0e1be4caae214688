/*
 * Holds the More tab's menu selection and logs a tab-tap analytics event when it is created. Click
 * handlers in the fragment call a selectX method, which sets the matching MoreMenuItem on the
 * private MutableLiveData. The fragment observes the read-only selectedItem and performs the
 * navigation. The selection is the only state it keeps.
 */
package com.pelnenix.prep.features.more;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelnenix.prep.common.app.livedata.LiveDataImmutableKt;
import com.pelnenix.prep.common.util.AnalyticsEvent;
import com.pelnenix.prep.common.util.AnalyticsKt;
import com.pelnenix.prep.features.tabbar.TabBarEvents;
import com.pelnenix.sdk.analytics.AnalyticsManager;

import kotlin.jvm.internal.Intrinsics;

public final class MoreViewModel extends ViewModel {
    private final AnalyticsManager analytics;
    /**
     * Only this class writes the source, and consumers get selectedItem, which is typed as plain
     * LiveData, so they cannot post values.
     */
    private final MutableLiveData<MoreViewModel.MoreMenuItem> selectedItemSource;
    private final LiveData<MoreViewModel.MoreMenuItem> selectedItem;

    public MoreViewModel(AnalyticsManager analyticsService) {
        Intrinsics.checkParameterIsNotNull(analyticsService, "analyticsService");
        this.analytics = analyticsService;
        this.selectedItemSource = new MutableLiveData<>();
        // selectedItem is built from selectedItemSource, so it must be created after the source.
        this.selectedItem = LiveDataImmutableKt.toImmutable((LiveData) this.selectedItemSource);
        // Logged once per ViewModel instance. Because the fragment scopes the ViewModel to itself,
        // rotations within that fragment do not log again.
        AnalyticsKt.logEvent(this.analytics, (AnalyticsEvent) (new TabBarEvents.TabTapEvent("more")));
    }

    public final LiveData<MoreViewModel.MoreMenuItem> getSelectedItem() {
        return this.selectedItem;
    }

    /**
     * setValue is the main-thread LiveData setter and notifies active observers even when the same
     * item is selected twice in a row.
     */
    public final void selectFeedback() {
        this.selectedItemSource.setValue(MoreViewModel.MoreMenuItem.FeedbackClicked);
    }

    public final void selectStudyApp() {
        this.selectedItemSource.setValue(MoreViewModel.MoreMenuItem.StudyAppClicked);
    }

    public final void selectMathApp() {
        this.selectedItemSource.setValue(MoreViewModel.MoreMenuItem.MathAppClicked);
    }

    public final void selectBooksApp() {
        this.selectedItemSource.setValue(MoreViewModel.MoreMenuItem.BooksAppClicked);
    }

    public final void selectEReader() {
        this.selectedItemSource.setValue(MoreViewModel.MoreMenuItem.EReaderClicked);
    }

    public final void selectAbout() {
        this.selectedItemSource.setValue(MoreViewModel.MoreMenuItem.AboutClicked);
    }

    /**
     * One value per menu action, and each one maps to exactly one navigation call in the
     * fragment's observer.
     */
    public static enum MoreMenuItem {
        FeedbackClicked,
        StudyAppClicked,
        MathAppClicked,
        BooksAppClicked,
        EReaderClicked,
        AboutClicked
    }
}
