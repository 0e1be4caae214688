// Stand-in for com.ahamed.multiviewadapter.ItemBinder (multi-view RecyclerView adapter library,
// not served by any registry here). Written from its callers in this tree.
package com.ahamed.multiviewadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ahamed.multiviewadapter.util.ItemDecorator;

import java.util.ArrayList;
import java.util.List;

/** Creates and binds the rows for the items it can bind, with its own decorators. */
public abstract class ItemBinder<M, VH extends ItemViewHolder<M>> {
    private final List<ItemDecorator> decorators = new ArrayList<>();

    public abstract VH create(LayoutInflater inflater, ViewGroup parent);

    public abstract void bind(VH holder, M item);

    public abstract boolean canBindData(Object item);

    public final void addDecorator(ItemDecorator decorator) {
        decorators.add(decorator);
    }

    final List<ItemDecorator> getDecorators() {
        return decorators;
    }
}
