/*
 * Finds the card holder whose view sits under the midpoint of a RecyclerView; the public method
 * delegates to a private lookup that hit-tests that point.
 */
package com.pelnenix.prep.features.editor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CenteredViewHolderFinder {
    public static final CardsAdapter.CardViewHolder getCenteredViewHolder(RecyclerView recyclerView) {
        return findCenteredViewHolder(recyclerView);
    }

    // Returns the card holder under the centre of the list, or null if there is none.
    private static final CardsAdapter.CardViewHolder findCenteredViewHolder(RecyclerView recyclerView) {
        // Width and height are halved with integer division before the cast, so a 101-pixel-wide
        // list is probed at x = 50.
        View findChildViewUnder = recyclerView.findChildViewUnder((float) (recyclerView.getWidth() / 2), (float) (recyclerView.getHeight() / 2));
        RecyclerView.ViewHolder childViewHolder = findChildViewUnder != null ? recyclerView.getChildViewHolder(findChildViewUnder) : null;
        if (!(childViewHolder instanceof CardsAdapter.CardViewHolder)) {
            childViewHolder = null;
        }
        return (CardsAdapter.CardViewHolder) childViewHolder;
    }
}
