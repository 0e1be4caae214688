// Stand-in for com.ahamed.multiviewadapter.RecyclerAdapter (multi-view RecyclerView adapter library,
// not served by any registry here). Written from its callers in this tree.
package com.ahamed.multiviewadapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ahamed.multiviewadapter.util.ItemDecorator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items of its data managers one after another, in the order the managers were added.
 * Each item is drawn by the first registered binder that can bind it; the view type of a row is
 * that binder's index.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final List<ItemBinder> binders = new ArrayList<>();
    private final List<BaseDataManager> dataManagers = new ArrayList<>();
    private final RecyclerView.ItemDecoration itemDecorationManager = new ItemDecorationManager();

    public final void registerBinder(ItemBinder binder) {
        binders.add(binder);
    }

    public final void addDataManager(BaseDataManager dataManager) {
        dataManagers.add(dataManager);
        notifyDataSetChanged();
    }

    /** Draws and offsets each row with the decorators of the binder that shows it. */
    public final RecyclerView.ItemDecoration getItemDecorationManager() {
        return itemDecorationManager;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (BaseDataManager dataManager : dataManagers) {
            count += dataManager.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return binders.indexOf(binderFor(getItem(position)));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).create(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Object item = getItem(position);
        binderFor(item).bind(holder, item);
    }

    final void onDataSetChanged() {
        // Every change in this stub redraws the whole list through notifyDataSetChanged, so
        // RecyclerView runs no insert, remove or move animations for it; the library's data
        // managers report the changed ranges instead, with DiffUtil when a list is replaced.
        notifyDataSetChanged();
    }

    private Object getItem(int position) {
        int offset = position;
        for (BaseDataManager dataManager : dataManagers) {
            if (offset < dataManager.size()) {
                return dataManager.get(offset);
            }
            offset -= dataManager.size();
        }
        throw new IndexOutOfBoundsException("No item at " + position + ", item count " + getItemCount());
    }

    private ItemBinder binderFor(Object item) {
        for (ItemBinder binder : binders) {
            if (binder.canBindData(item)) {
                return binder;
            }
        }
        throw new IllegalStateException("No binder registered for " + item);
    }

    private List<ItemDecorator> decoratorsAt(int position) {
        return binderFor(getItem(position)).getDecorators();
    }

    private final class ItemDecorationManager extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || position >= getItemCount()) {
                return;
            }
            for (ItemDecorator decorator : decoratorsAt(position)) {
                if (decorator != null) {
                    decorator.getItemOffsets(outRect, position, getItemCount());
                }
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION || position >= getItemCount()) {
                    continue;
                }
                for (ItemDecorator decorator : decoratorsAt(position)) {
                    if (decorator != null) {
                        decorator.onDraw(canvas, parent, child, position, getItemCount());
                    }
                }
            }
        }
    }
}
