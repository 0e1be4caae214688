/*
 * Counts running operations and exposes true while the count is above zero. increment and
 * decrement post the new state, so they may be called from any thread, and observers see the
 * change later on the main thread.
 */
package com.pelnenix.prep.features.deck;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InProgressLiveData extends LiveData<Boolean> {
    private final AtomicInteger counter = new AtomicInteger(0);
    private final Function0<Integer> countProvider;

    public InProgressLiveData() {
        final class CountLambda extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                return getCount();
            }

            public final int getCount() {
                return counter.get();
            }

            CountLambda() {
                super(0);
            }
        }
        countProvider = new CountLambda();
        // setValue, unlike postValue, requires the main thread, so construction must happen there.
        this.setValue(this.counter.get() > 0);
    }

    public final void increment() {
        this.postValue(this.counter.incrementAndGet() > 0);
    }

    public final void decrement() {
        // Not floored at zero: an unmatched decrement leaves the count negative and the state
        // false until further increments bring it back above zero.
        this.postValue(this.counter.decrementAndGet() > 0);
    }
}
