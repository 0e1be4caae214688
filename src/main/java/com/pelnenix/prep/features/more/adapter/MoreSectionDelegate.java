package com.pelnenix.prep.features.more.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import c.f.b.i;

import com.pelnenix.prep.R;

/**
 * Row delegate for MoreSectionModel headers; a(Object) picks the items it claims.
 */
public final class MoreSectionDelegate extends com.a.a.g_2 {

    @Override
    public com.a.a.i a(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    @Override
    public void a(com.a.a.i holder, Object item) {
        bindView((MoreSectionViewHolder) holder, (MoreSectionModel) item);
    }

    public MoreSectionViewHolder createView(LayoutInflater inflater, ViewGroup parent) {
        i.b(inflater, "inflater");
        i.b(parent, "parent");

        // Passing false keeps the row unattached, so the list attaches it; the parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.layout_more_section, parent, false);
        i.a((Object) view, "inflater.inflate(R.layou…e_section, parent, false)");
        return new MoreSectionViewHolder(view);
    }

    @Override
    public boolean a(Object item) {
        return item instanceof MoreSectionModel;
    }

    public void bindView(MoreSectionViewHolder holder, MoreSectionModel item) {
        i.b(holder, "holder");
        i.b(item, "item");

        View itemView = holder.itemView;
        i.a((Object) itemView, "holder.itemView");
        TextView sectionTitle = (TextView) itemView.findViewById(R.id.sectionTitleTV);
        i.a((Object) sectionTitle, "holder.itemView.sectionTitleTV");
        // Only the title is bound; header rows get no click handling.
        sectionTitle.setText(item.getTitle());
    }

    public static final class MoreSectionViewHolder extends com.a.a.i<MoreSectionModel> {
        public MoreSectionViewHolder(View itemView) {
            super(itemView);
            i.b(itemView, "itemView");
        }
    }
}
