/*
 * RecyclerView decoration that adds the same bottom gap below every item.
 */
package com.pelnenix.prep.common.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int bottomOffset;

    public BottomSpacingDecoration(int bottomOffset) {
        // The offset is in pixels, as Rect values are, and it is not validated, so a negative
        // value is applied as given.
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        // Only bottom is set and no position check is made, so the last item also gets the gap.
        outRect.bottom = this.bottomOffset;
    }
}
