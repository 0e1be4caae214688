/*
 * Divider decoration that gives each item a bottom inset equal to the divider height, so the band
 * drawn by ColorDividerDecoration lands in that reserved space.
 */
package com.pelnenix.prep.common.util.decoration;

import android.graphics.Rect;

public class BottomSpaceDecoration extends ColorDividerDecoration {
    public BottomSpaceDecoration(int dividerColorRes, int dividerHeightPx) {
        super(dividerColorRes, dividerHeightPx);
    }

    // Reserves room for the divider below every item.
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, int itemCount) {
        outRect.set(0, 0, 0, dividerHeight);
    }
}
