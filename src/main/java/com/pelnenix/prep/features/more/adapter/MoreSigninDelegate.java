/*
 * Binds the account row of the More list from a MoreSigninModel: an avatar, a greeting and a
 * sign-in/sign-out button. The UserActionsListener passed to the constructor is the only outlet
 * for user actions, and the button calls its onAccountClicked. bindView reads every value from the
 * model on each call, so a recycled row shows the latest model.
 */
package com.pelnenix.prep.features.more.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.pelnenix.prep.R;
import com.pelnenix.prep.common.request.LogRequestListener;
import com.pelnenix.prep.features.more.MoreAdapter;

import java.util.Arrays;

public final class MoreSigninDelegate extends com.ahamed.multiviewadapter.ItemBinder {
    /**
     * Held for the binder's lifetime and captured by every button listener that bindView creates.
     */
    private final MoreAdapter.UserActionsListener userActionsListener;

    public MoreSigninDelegate(MoreAdapter.UserActionsListener userActionsListener) {
        Intrinsics.checkParameterIsNotNull(userActionsListener, "userActionsListener");
        this.userActionsListener = userActionsListener;
    }

    @Override
    public com.ahamed.multiviewadapter.ItemViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    @Override
    public void bind(com.ahamed.multiviewadapter.ItemViewHolder holder, Object item) {
        // The casts assume a holder from createView and an item that passed canBindData; other
        // types throw ClassCastException.
        bindView((MoreSigninViewHolder) holder, (MoreSigninModel) item);
    }

    public MoreSigninViewHolder createView(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        View view = inflater.inflate(R.layout.layout_more_signin, parent, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "inflater.inflate(R.layou…re_signin, parent, false)");
        return new MoreSigninViewHolder(view);
    }

    @Override
    public boolean canBindData(Object item) {
        return item instanceof MoreSigninModel;
    }

    public void bindView(MoreSigninViewHolder holder, MoreSigninModel item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");

        // Glide loads imageUrl with the row's context. The placeholder avatar shows until the load
        // ends, and DiskCacheStrategy.ALL caches results on disk. The second apply adds a circle
        // crop to the same request, and LogRequestListener receives the load callbacks. Loading
        // into the same ImageView replaces any request from an earlier bind.
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(item.getImageUrl())
                .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.ic_avatar_placeholder))
                .apply(new com.bumptech.glide.request.RequestOptions().circleCrop()).listener((com.bumptech.glide.request.RequestListener) new LogRequestListener());
        requestBuilder.into((ImageView) holder.itemView.findViewById(R.id.userProfileImg));

        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "holder.itemView");
        TextView userNameTV = (TextView) itemView.findViewById(R.id.userNameTV);
        Intrinsics.checkExpressionValueIsNotNull((Object) userNameTV, "holder.itemView.userNameTV");
        StringCompanionObject stringUtils = StringCompanionObject.INSTANCE;
        View itemView2 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView2, "holder.itemView");
        // The localized hello string is used as a String.format pattern with the name as its
        // single argument, so it needs a specifier such as %s; with no specifier the name is not
        // shown.
        String string = itemView2.getContext().getString(R.string.hello);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "holder.itemView.context.getString(R.string.hello)");
        Object[] objArr = new Object[1];
        objArr[0] = item.getName();
        String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(format, *args)");
        userNameTV.setText(format);

        View itemView3 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView3, "holder.itemView");
        TextView signInBtn = (TextView) itemView3.findViewById(R.id.signInBtn);
        Intrinsics.checkExpressionValueIsNotNull((Object) signInBtn, "holder.itemView.signInBtn");
        View itemView4 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView4, "holder.itemView");
        // sign_out when isSignIn is true and sign_in otherwise, so the label follows the model,
        // not the click.
        signInBtn.setText(itemView4.getContext().getString(item.isSignIn() ? R.string.sign_out : R.string.sign_in));

        View itemView5 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView5, "holder.itemView");
        ((TextView) itemView5.findViewById(R.id.signInBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                userActionsListener.onAccountClicked();
            }
        });
    }

    public final class MoreSigninViewHolder extends com.ahamed.multiviewadapter.ItemViewHolder<MoreSigninModel> {
        public MoreSigninViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }
}
