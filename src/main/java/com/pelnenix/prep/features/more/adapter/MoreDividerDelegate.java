/*
 * Binds divider rows in the More list. createView builds a plain View in code instead of inflating
 * a layout. bindView does nothing because MoreDividerModel carries no data.
 */
package com.pelnenix.prep.features.more.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class MoreDividerDelegate extends com.ahamed.multiviewadapter.ItemBinder {

    @Override
    public com.ahamed.multiviewadapter.ItemViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    @Override
    public void bind(com.ahamed.multiviewadapter.ItemViewHolder holder, Object item) {
        // The casts assume the holder came from createView and the item passed canBindData; any
        // other type throws ClassCastException.
        bindView((MoreDividerViewHolder) holder, (MoreDividerModel) item);
    }

    public MoreDividerViewHolder createView(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        View view = new View(parent.getContext());
        // -1 is MATCH_PARENT, so the divider spans the parent's width and is one pixel tall.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, 1));
        return new MoreDividerViewHolder(view);
    }

    @Override
    public boolean canBindData(Object item) {
        return item instanceof MoreDividerModel;
    }


    public void bindView(MoreDividerViewHolder holder, MoreDividerModel item) {
    }

    public static final class MoreDividerViewHolder extends com.ahamed.multiviewadapter.ItemViewHolder<MoreDividerModel> {
        public MoreDividerViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }
}
