/*
 * Paints a solid divider band across the list under each item view, leaving item offsets to
 * subclasses such as BottomSpaceDecoration. onDraw skips drawing while the RecyclerView has no
 * layout manager. The band's bottom edge follows the item's decorated bounds plus its vertical
 * translation.
 */
package com.pelnenix.prep.common.util.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ahamed.multiviewadapter.util.ItemDecorator;

public abstract class ColorDividerDecoration implements ItemDecorator {

    protected Paint paint;
    /**
     * Reused for every draw call, so looking up bounds allocates nothing per frame.
     */
    private final Rect dividerBounds = new Rect();
    protected int dividerHeight;

    ColorDividerDecoration(int dividerColorRes, int dividerHeightPx) {

        paint = new Paint();
        dividerHeight = dividerHeightPx;
        paint.setColor(dividerColorRes);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, View child, int position, int parentWidthSpec) {
        if (parent.getLayoutManager() == null)
            return;
        drawDividerLine(canvas, parent, child);
    }

    // Fills a band of dividerHeight pixels at the bottom of the child's decorated bounds.
    private void drawDividerLine(Canvas canvas, RecyclerView parent, View child) {
        // Saving here and restoring at the end keeps the padding clip from affecting later drawing
        // on the shared canvas.
        canvas.save();
        final int left;
        final int right;

        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left
                    , parent.getPaddingTop()
                    , right
                    , parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        parent.getDecoratedBoundsWithMargins(child, dividerBounds);
        // Adding translationY keeps the band attached to items that are moving during an
        // animation.
        final int bottom = dividerBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
        // Example: a decorated bottom of 200 with dividerHeight 4 fills the rows from 196 to 200.
        final int top = bottom - dividerHeight;
        canvas.drawRect(left, top, right, bottom, paint);
        canvas.restore();
    }
}
