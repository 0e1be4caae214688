/*
 * Adapts a Kotlin Function1 to the androidx Function interface by forwarding apply to invoke and
 * returning its result unchanged.
 */
package com.pelnenix.prep.common.app.livedata;

import androidx.arch.core.util.Function;

import kotlin.jvm.functions.Function1;

final class MapFunction implements Function {
    private final Function1 function;

    MapFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object it) {
        return this.function.invoke(it);
    }
}
