/*
 * Returns the same LiveData object typed as plain LiveData, so callers cannot set values without a
 * cast. Nothing is copied.
 */
package com.pelnenix.prep.common.app.livedata;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataImmutableKt {
    public static final <T> LiveData<T> toImmutable(LiveData<T> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$toImmutable");
        return receiver;
    }
}
