/*
 * Renders the heading row of the home list, choosing between an empty-state heading and a
 * recent-activity heading from the TitleModel's state. Unlike the other home binders it takes no
 * actions listener, so the row has no click handling; the usual canBindData, create and bind steps
 * route TitleModel items to the typed bind overload.
 */
package com.pelnenix.prep.features.home.title;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.ItemViewHolder;
import com.pelnenix.prep.R;

public final class TitleAdapter extends ItemBinder {

    @Override
    public ItemViewHolder create(LayoutInflater inflater, ViewGroup group) {
        return inflateViewHolder(inflater, group);
    }

    @Override
    public void bind(ItemViewHolder holder, Object item) {
        bind((TitleViewHolder) holder, (TitleModel) item);
    }

    public TitleViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_home_title, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public boolean canBindData(Object item) {
        return item instanceof TitleModel;
    }

    public void bind(TitleViewHolder holder, TitleModel item) {
        View itemView;
        String title;
        // Only EMPTY_STATE picks the empty heading; RECENT_ACTIVITY_STATE and a null state both
        // fall through to the recent-activity string.
        if (item.getTitleState() == TitleState.EMPTY_STATE) {
            itemView = holder.itemView;
            Context context = itemView.getContext();
            title = context.getString(R.string.recent_activity_empty_state_main_title);
        } else {
            itemView = holder.itemView;
            Context context2 = itemView.getContext();
            title = context2.getString(R.string.recent_activity_title);
        }
        TextView textView = holder.getTitleView();
        textView.setText(title);
    }

    /**
     * Being a static nested class, the holder keeps no reference to the binder; its title view is
     * found once per inflated row.
     */
    public static final class TitleViewHolder extends ItemViewHolder<TitleModel> {
        private final TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.homeTitleTV);
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }
}
