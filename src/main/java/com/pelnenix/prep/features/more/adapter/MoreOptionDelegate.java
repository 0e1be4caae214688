package com.pelnenix.prep.features.more.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.f.b.i;

import com.pelnenix.prep.R;

/**
 * Row delegate for MoreOptionModel items; a(Object) picks the items it claims.
 */
public final class MoreOptionDelegate extends com.a.a.g_2 {

    @Override
    public com.a.a.i a(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    @Override
    public void a(com.a.a.i holder, Object item) {
        bindView((MoreOptionViewHolder) holder, (MoreOptionModel) item);
    }

    public MoreOptionViewHolder createView(LayoutInflater inflater, ViewGroup parent) {
        i.b(inflater, "inflater");
        i.b(parent, "parent");

        // Passing false keeps the row unattached, so the list attaches it; the parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.layout_more_option, parent, false);
        i.a((Object) view, "inflater.inflate(R.layou…re_option, parent, false)");
        return new MoreOptionViewHolder(view);
    }

    @Override
    public boolean a(Object item) {
        return item instanceof MoreOptionModel;
    }

    public void bindView(MoreOptionViewHolder holder, MoreOptionModel item) {
        i.b(holder, "holder");
        i.b(item, "item");
        Drawable drawable;
        // An iconRes of -1 means no resource. The resource wins over iconDrawable. If neither is
        // set, the icon view keeps whatever a recycled row showed before.
        if (item.getIconRes() != -1) {
            View view = holder.itemView;
            i.a((Object) view, "holder.itemView");
            ImageView optionIcon = (ImageView) view.findViewById(R.id.optionIcon);
            optionIcon.setImageResource(item.getIconRes());
        } else if ((drawable = item.getIconDrawable()) != null) {
            View view = holder.itemView;
            i.a((Object) view, "holder.itemView");
            ImageView optionIcon = (ImageView) view.findViewById(R.id.optionIcon);
            optionIcon.setImageDrawable(drawable);
        }
        View view = holder.itemView;
        i.a((Object) view, "holder.itemView");
        TextView optionTitle = (TextView) view.findViewById(R.id.optionTitle);
        i.a((Object) optionTitle, "holder.itemView.optionTitle");
        optionTitle.setText(item.getTitle());

        // Set on every bind, so a recycled row never keeps an earlier item's action.
        holder.itemView.setOnClickListener(item.getAction());

        View itemView = holder.itemView;
        i.a((Object) itemView, "holder.itemView");
        ImageView downloadIcon = (ImageView) itemView.findViewById(R.id.optionDownloadIcon);
        i.a((Object) downloadIcon, "holder.itemView.optionDownloadIcon");
        // GONE rather than INVISIBLE, so a hidden icon frees its space in the row.
        downloadIcon.setVisibility(item.isShowDownloadIcon() ? View.VISIBLE : View.GONE);
    }

    public static final class MoreOptionViewHolder extends com.a.a.i<MoreOptionModel> {
        public MoreOptionViewHolder(View itemView) {
            super(itemView);
            i.b(itemView, "itemView");
        }
    }
}
