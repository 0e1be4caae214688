package com.pelnenix.prep.features.more.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.f.b.i;

public final class MoreDividerDelegate extends com.a.a.g_2 {

    @Override
    public com.a.a.i a(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    @Override
    public void a(com.a.a.i holder, Object item) {
        bindView((MoreDividerViewHolder) holder, (MoreDividerModel) item);
    }

    public MoreDividerViewHolder createView(LayoutInflater inflater, ViewGroup parent) {
        i.b(inflater, "inflater");
        i.b(parent, "parent");

        // Built in code with no layout file. A width of -1 is MATCH_PARENT, so the divider spans
        // the full row at 1 pixel tall.
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, 1));
        return new MoreDividerViewHolder(view);
    }

    @Override
    public boolean a(Object item) {
        return item instanceof MoreDividerModel;
    }


    /**
     * Nothing to bind, because the divider model carries no data.
     */
    public void bindView(MoreDividerViewHolder holder, MoreDividerModel item) {
    }

    public static final class MoreDividerViewHolder extends com.a.a.i<MoreDividerModel> {
        public MoreDividerViewHolder(View itemView) {
            super(itemView);
            i.b(itemView, "itemView");
        }
    }
}
