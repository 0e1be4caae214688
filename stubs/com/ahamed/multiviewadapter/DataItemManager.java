// Stand-in for com.ahamed.multiviewadapter.DataItemManager (multi-view RecyclerView adapter library,
// not served by any registry here). Written from its callers in this tree.
package com.ahamed.multiviewadapter;

/** A section holding at most one item. */
public class DataItemManager<M> extends BaseDataManager<M> {
    public DataItemManager(RecyclerAdapter adapter) {
        super(adapter);
    }

    public final void setItem(M item) {
        items.clear();
        items.add(item);
        onChanged();
    }

    public final void removeItem() {
        items.clear();
        onChanged();
    }
}
