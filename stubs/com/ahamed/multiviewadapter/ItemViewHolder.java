// Stand-in for com.ahamed.multiviewadapter.ItemViewHolder (multi-view RecyclerView adapter library,
// not served by any registry here). Written from its callers in this tree.
package com.ahamed.multiviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the adapter. */
public class ItemViewHolder<M> extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
