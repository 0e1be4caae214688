// Stand-in for com.ahamed.multiviewadapter.util.ItemDecorator (multi-view RecyclerView adapter
// library, not served by any registry here). Written from its callers in this tree.
package com.ahamed.multiviewadapter.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Offsets and draws around the rows of one binder. */
public interface ItemDecorator {
    void getItemOffsets(Rect outRect, int position, int itemCount);

    void onDraw(Canvas canvas, RecyclerView parent, View child, int position, int itemCount);
}
