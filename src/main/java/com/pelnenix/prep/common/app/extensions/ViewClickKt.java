/*
 * Attaches a click listener that drops clicks arriving too soon after the last accepted one.
 */
package com.pelnenix.prep.common.app.extensions;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickKt {
    // Uses the default debounce time of 1000 ms when bit 0 of mask is set.
    public static void clickWithDebounce(View receiver, long debounceTime, Function0 action, int mask, Object obj) {
        // Only bit 0 is read, and when it is set the passed debounceTime is replaced by 1000 ms.
        // The obj argument is not used.
        if ((mask & 1) != 0) {
            debounceTime = 1000;
        }
        clickWithDebounce(receiver, debounceTime, action);
    }

    public static final void clickWithDebounce(View receiver, long debounceTime, Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$clickWithDebounce");
        Intrinsics.checkParameterIsNotNull(action, "action");
        // setOnClickListener replaces any listener already on the view, and each call starts with
        // its own lastClickTime of 0.
        receiver.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                Intrinsics.checkParameterIsNotNull(v, "v");
                // With 1000 ms, clicks at 5000, 5600 and 6100 ms of uptime run, skip, run, since
                // 600 is below the limit and 1100 is not. The first click passes unless uptime is
                // still under debounceTime.
                if (SystemClock.elapsedRealtime() - this.lastClickTime >= debounceTime) {
                    action.invoke();
                    // The time is stamped after the action returns, so a slow action pushes the
                    // next allowed click later.
                    this.lastClickTime = SystemClock.elapsedRealtime();
                }
            }
        });
    }
}
