/*
 * Runs a two-argument function only when both values are non-null, and returns null otherwise.
 */
package com.pelnenix.prep.common.util;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ZipNonNullKt {
    public static final <T1, T2, R> R letBoth(T1 receiver, T2 other, Function2<? super T1, ? super T2, ? extends R> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        // A null result is ambiguous: it may mean an input was missing, or that block itself
        // returned null.
        return (receiver == null || other == null) ? null : block.invoke(receiver, other);
    }
}
