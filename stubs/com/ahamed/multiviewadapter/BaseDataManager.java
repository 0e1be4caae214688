// Stand-in for com.ahamed.multiviewadapter.BaseDataManager (multi-view RecyclerView adapter library,
// not served by any registry here). Written from its callers in this tree.
package com.ahamed.multiviewadapter;

import java.util.ArrayList;
import java.util.List;

/** Holds one section of the adapter's items; every change redraws the adapter. */
public class BaseDataManager<M> {
    final List<M> items = new ArrayList<>();
    private final RecyclerAdapter adapter;

    BaseDataManager(RecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public final boolean isEmpty() {
        return items.isEmpty();
    }

    final int size() {
        return items.size();
    }

    final M get(int index) {
        return items.get(index);
    }

    final void onChanged() {
        adapter.onDataSetChanged();
    }
}
