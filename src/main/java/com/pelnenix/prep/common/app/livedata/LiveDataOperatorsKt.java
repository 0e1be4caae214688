/*
 * Extension-style entry points that check their arguments are not null and delegate each operation
 * to the LiveDataTransformations singleton, which holds the actual logic.
 */
package com.pelnenix.prep.common.app.livedata;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataOperatorsKt {
    /**
     * count is a primitive, so it gets no null check and is passed through unvalidated.
     */
    public static final <T> LiveData<T> take(LiveData<T> receiver, int count) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$take");
        return LiveDataTransformations.INSTANCE.take(receiver, count);
    }

    public static final <T, R> LiveData<R> map(LiveData<T> receiver, Function1<? super T, ? extends R> func) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$map");
        // func is checked too, so a null mapping fails here at setup rather than later when a
        // value arrives.
        Intrinsics.checkParameterIsNotNull(func, "func");
        return LiveDataTransformations.INSTANCE.map(receiver, func);
    }

    public static final <T> LiveData<T> distinctUntilChanged(LiveData<T> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$distinctUntilChanged");
        return LiveDataTransformations.INSTANCE.distinctUntilChanged(receiver);
    }
}
