/*
 * A click listener that ignores every click, kept as one shared instance for use as a do-nothing
 * default.
 */
package com.pelnenix.uicomponents.cards;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    EmptyClickListener() {
    }

    @Override
    public final void onClick(View it) {
    }
}
