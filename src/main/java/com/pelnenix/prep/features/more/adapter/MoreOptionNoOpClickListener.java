/*
 * A click listener that does nothing, shared through INSTANCE; it is the default action in
 * MoreOptionModel's mask constructor.
 */
package com.pelnenix.prep.features.more.adapter;

import android.view.View;

final class MoreOptionNoOpClickListener implements android.view.View.OnClickListener {
    public static final MoreOptionNoOpClickListener INSTANCE = new MoreOptionNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
