/*
 * Binds option rows in the More list: createView inflates layout_more_option, and bindView copies
 * a MoreOptionModel into its views. bindView sets the icon, title, click action and download-icon
 * visibility on every call, so a recycled row keeps none of these from the item it showed before.
 * canBindData accepts only MoreOptionModel items, and the casts in bind rely on that.
 */
package com.pelnenix.prep.features.more.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.prep.R;

public final class MoreOptionDelegate extends com.ahamed.multiviewadapter.ItemBinder {

    @Override
    public com.ahamed.multiviewadapter.ItemViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    @Override
    public void bind(com.ahamed.multiviewadapter.ItemViewHolder holder, Object item) {
        bindView((MoreOptionViewHolder) holder, (MoreOptionModel) item);
    }

    public MoreOptionViewHolder createView(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        // attachToRoot is false: parent only supplies layout params, and the row view is returned
        // unattached, as a RecyclerView row must be.
        View view = inflater.inflate(R.layout.layout_more_option, parent, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "inflater.inflate(R.layou…re_option, parent, false)");
        return new MoreOptionViewHolder(view);
    }

    @Override
    public boolean canBindData(Object item) {
        return item instanceof MoreOptionModel;
    }

    public void bindView(MoreOptionViewHolder holder, MoreOptionModel item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        Drawable drawable;
        // An iconRes of -1 means no resource. The resource wins over iconDrawable. If neither is
        // set, the icon view is cleared, so a recycled row shows no earlier icon.
        if (item.getIconRes() != -1) {
            View view = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "holder.itemView");
            ImageView optionIcon = (ImageView) view.findViewById(R.id.optionIcon);
            optionIcon.setImageResource(item.getIconRes());
        } else if ((drawable = item.getIconDrawable()) != null) {
            View view = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "holder.itemView");
            ImageView optionIcon = (ImageView) view.findViewById(R.id.optionIcon);
            optionIcon.setImageDrawable(drawable);
        } else {
            View view = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "holder.itemView");
            ImageView optionIcon = (ImageView) view.findViewById(R.id.optionIcon);
            optionIcon.setImageDrawable(null);
        }
        View view = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "holder.itemView");
        TextView optionTitle = (TextView) view.findViewById(R.id.optionTitle);
        Intrinsics.checkExpressionValueIsNotNull((Object) optionTitle, "holder.itemView.optionTitle");
        optionTitle.setText(item.getTitle());

        // The item's listener replaces the one left by an earlier bind; with the default action
        // from the mask constructor, this is the no-op listener, so the row stays clickable but
        // does nothing.
        holder.itemView.setOnClickListener(item.getAction());

        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "holder.itemView");
        ImageView downloadIcon = (ImageView) itemView.findViewById(R.id.optionDownloadIcon);
        Intrinsics.checkExpressionValueIsNotNull((Object) downloadIcon, "holder.itemView.optionDownloadIcon");
        // GONE rather than INVISIBLE, so a hidden download icon takes no space in the row.
        downloadIcon.setVisibility(item.isShowDownloadIcon() ? View.VISIBLE : View.GONE);
    }

    public static final class MoreOptionViewHolder extends com.ahamed.multiviewadapter.ItemViewHolder<MoreOptionModel> {
        public MoreOptionViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }
}
