/*
 * Touch listener that reports every touch as consumed, so the view it is set on keeps touches from
 * reaching the views behind it; it is shared as one instance.
 */
package com.pelnenix.prep.features.editor;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlocker implements View.OnTouchListener {
    public static final TouchBlocker INSTANCE = new TouchBlocker();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
