/*
 * Turns a LiveData of resources into a boolean stream and hands it to the progress observer.
 */
package com.pelnenix.prep.resource;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.prep.common.app.livedata.LiveDataOperatorsKt;
import com.pelnenix.prep.features.deck.InProgressLiveData;
import com.pelnenix.prep.features.deck.ProgressObserverKt;

public final class ObserveProgressKt {

    // Shows progress while the resource's status is in progress
    public static final <T> void observeProgress(LiveData<Resource<T>> observeProgress, InProgressLiveData withProgress) {
        // Both arguments are checked first, so a null one throws before any observer is set.
        Intrinsics.checkParameterIsNotNull(observeProgress, "$this$observeProgress");
        Intrinsics.checkParameterIsNotNull(withProgress, "withProgress");
        // StatusMatcher maps each Resource to true when its status equals InProgress and to false
        // otherwise. A resource with InProgress status gives true, any other gives false, and that
        // boolean drives withProgress.
        ProgressObserverKt.observeBooleanProgress(LiveDataOperatorsKt.map(observeProgress, (Function1) StatusMatcher.INSTANCE), withProgress);
    }

}
