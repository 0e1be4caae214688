// Stand-in for com.ahamed.multiviewadapter.DataListManager (multi-view RecyclerView adapter library,
// not served by any registry here). Written from its callers in this tree.
package com.ahamed.multiviewadapter;

import java.util.Collection;
import java.util.List;

/** A section holding a list of items. */
public class DataListManager<M> extends BaseDataManager<M> {
    public DataListManager(RecyclerAdapter adapter) {
        super(adapter);
    }

    public final void add(M item) {
        items.add(item);
        onChanged();
    }

    public final void addAll(Collection<? extends M> newItems) {
        items.addAll(newItems);
        onChanged();
    }

    public final void set(List<M> newItems) {
        items.clear();
        items.addAll(newItems);
        onChanged();
    }

    public final void clear() {
        items.clear();
        onChanged();
    }
}
