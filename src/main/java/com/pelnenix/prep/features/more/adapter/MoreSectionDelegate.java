/*
 * Binds section-header rows: createView inflates layout_more_section unattached to parent, and
 * bindView writes the model's title into sectionTitleTV. canBindData matches only
 * MoreSectionModel, and the casts in bind depend on that. This binder sets no click listener.
 */
package com.pelnenix.prep.features.more.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.prep.R;

public final class MoreSectionDelegate extends com.ahamed.multiviewadapter.ItemBinder {

    @Override
    public com.ahamed.multiviewadapter.ItemViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    @Override
    public void bind(com.ahamed.multiviewadapter.ItemViewHolder holder, Object item) {
        // Casts without checks: the holder must come from createView and the item must have passed
        // canBindData.
        bindView((MoreSectionViewHolder) holder, (MoreSectionModel) item);
    }

    public MoreSectionViewHolder createView(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        // attachToRoot is false: parent only supplies layout params, since the row view must be
        // returned unattached.
        View view = inflater.inflate(R.layout.layout_more_section, parent, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "inflater.inflate(R.layou…e_section, parent, false)");
        return new MoreSectionViewHolder(view);
    }

    @Override
    public boolean canBindData(Object item) {
        return item instanceof MoreSectionModel;
    }

    public void bindView(MoreSectionViewHolder holder, MoreSectionModel item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");

        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "holder.itemView");
        TextView sectionTitle = (TextView) itemView.findViewById(R.id.sectionTitleTV);
        Intrinsics.checkExpressionValueIsNotNull((Object) sectionTitle, "holder.itemView.sectionTitleTV");
        // Set on every bind, so a recycled header always shows the current model's title.
        sectionTitle.setText(item.getTitle());
    }

    public static final class MoreSectionViewHolder extends com.ahamed.multiviewadapter.ItemViewHolder<MoreSectionModel> {
        public MoreSectionViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }
}
