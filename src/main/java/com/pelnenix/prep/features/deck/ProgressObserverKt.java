/*
 * Links a boolean progress LiveData to a shared InProgressLiveData so that several sources can
 * drive one loading state. The observer is added with observeForever, which needs the main thread
 * and no lifecycle owner, and it is not removed here, so it stays attached for as long as the
 * source lives.
 */
package com.pelnenix.prep.features.deck;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Ref;

public final class ProgressObserverKt {
    public static final void observeBooleanProgress(LiveData<Boolean> $this$observeBooleanProgress, final InProgressLiveData withProgress) {
        // Each source counts at most once towards the shared progress counter.
        final Ref.BooleanRef started = new Ref.BooleanRef();
        started.element = false;
        final Ref.BooleanRef stopped = new Ref.BooleanRef();
        stopped.element = false;
        final Observer<Boolean> observer = new Observer<Boolean>() {
            public final void handleProgress(boolean isInProgress) {
                // Repeated true values are ignored until a false has been counted, so true, true,
                // false adds 1 once and removes it once.
                if(isInProgress && !started.element) {
                    withProgress.increment();
                    started.element = true;
                    stopped.element = false;
                }

                // A false before any true is ignored, so a source that starts idle never lowers
                // the counter.
                if(!isInProgress && !stopped.element && started.element) {
                    withProgress.decrement();
                    stopped.element = true;
                    started.element = false;
                }

            }

            @Override
            public void onChanged(Boolean isInProgress) {
                // The source must never hold null; unboxing a null value throws here.
                this.handleProgress(isInProgress.booleanValue());
            }
        };
        $this$observeBooleanProgress.observeForever(observer);
    }
}
