/*
 * Adds fixed spacing around each RecyclerView item: horizontal gaps on both sides, a vertical gap
 * below every item, and one above the first.
 */
package com.pelnenix.prep.features.deck;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  private final int verticalSpacing;
  private final int horizontalSpacing;

  public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
    this.horizontalSpacing = horizontalSpacing;
    this.verticalSpacing = verticalSpacing;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    int viewPosition = parent.getChildAdapterPosition(view);
    // Only position 0 gets a top gap, so neighbouring items are separated by one bottom gap rather
    // than two.
    if (viewPosition == 0) {
      outRect.top = verticalSpacing;
    }
    outRect.bottom = verticalSpacing;
    outRect.left = outRect.right = horizontalSpacing;
  }
}
