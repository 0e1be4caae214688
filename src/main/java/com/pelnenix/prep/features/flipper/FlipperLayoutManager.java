/*
 * Lays the flipper's cards out in a horizontal, non-reversed row, shrinking and fading each card
 * by its distance from the centre. It keeps the RecyclerView it is attached to, so the scaling
 * pass and the centre lookup rely on onAttachedToWindow having run. Every horizontal scroll step
 * runs the scaling pass after the base class has moved the children.
 */
package com.pelnenix.prep.features.flipper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FlipperLayoutManager extends LinearLayoutManager {
    private RecyclerView recyclerView;

    public FlipperLayoutManager(Context context) {
        super(context, 0, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView2) {
        super.onAttachedToWindow(recyclerView2);
        this.recyclerView = recyclerView2;
    }

    @Override
    public int scrollHorizontallyBy(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scaling runs after the base scroll so it sees the children's new positions; the consumed
        // distance is returned unchanged.
        int a2 = super.scrollHorizontallyBy(i, recycler, state);
        applyCardScaling();
        return a2;
    }

    // Shrinks and fades each card by its distance from the centre of the list.
    public final void applyCardScaling() {
        RecyclerView recyclerView2 = this.recyclerView;
        int width = recyclerView2.getWidth();
        int childCount = recyclerView2.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView2.getChildAt(i);
            float abs = (float) Math.abs((childAt.getLeft() + childAt.getRight()) / 2 - recyclerView2.getWidth() / 2);
            // Scale drops by 15% and alpha by 50% per full list width of offset: on a 1000-pixel
            // list, a card centred 200 pixels off gets scale 0.97 and alpha 0.9.
            float f = 1.0f - ((0.15f * abs) / ((float) width));
            childAt.setScaleX(f);
            childAt.setScaleY(f);
            childAt.setAlpha(1.0f - ((0.5f * abs) / ((float) width)));
        }
    }

    /**
     * Returns the adapter position of the child under the layout's own centre point, or null when
     * no child is there.
     */
    public final Integer getCenteredPosition() {
        RecyclerView recyclerView2 = this.recyclerView;
        View findChildViewUnder = recyclerView2.findChildViewUnder((float) (getWidth() / 2), (float) (getHeight() / 2));
        if (findChildViewUnder != null) {
            RecyclerView recyclerView3 = this.recyclerView;
            return Integer.valueOf(recyclerView3.getChildAdapterPosition(findChildViewUnder));
        }
        return null;
    }
}
