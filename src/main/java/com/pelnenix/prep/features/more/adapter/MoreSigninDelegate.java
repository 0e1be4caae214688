package com.pelnenix.prep.features.more.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.f.b.i;
import c.f.b.r;

import com.pelnenix.prep.R;
import com.pelnenix.prep.common.request.LogRequestListener;
import com.pelnenix.prep.features.more.MoreAdapter;

import java.util.Arrays;

/**
 * Account row delegate. Button clicks go to the listener given at construction.
 */
public final class MoreSigninDelegate extends com.a.a.g_2 {
    private final MoreAdapter.UserActionsListener userActionsListener;

    public MoreSigninDelegate(MoreAdapter.UserActionsListener userActionsListener) {
        i.b(userActionsListener, "userActionsListener");
        this.userActionsListener = userActionsListener;
    }

    @Override
    public com.a.a.i a(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    @Override
    public void a(com.a.a.i holder, Object item) {
        bindView((MoreSigninViewHolder) holder, (MoreSigninModel) item);
    }

    public MoreSigninViewHolder createView(LayoutInflater inflater, ViewGroup parent) {
        i.b(inflater, "inflater");
        i.b(parent, "parent");

        View view = inflater.inflate(R.layout.layout_more_signin, parent, false);
        i.a((Object) view, "inflater.inflate(R.layou…re_signin, parent, false)");
        return new MoreSigninViewHolder(view);
    }

    @Override
    public boolean a(Object item) {
        return item instanceof MoreSigninModel;
    }

    public void bindView(MoreSigninViewHolder holder, MoreSigninModel item) {
        i.b(holder, "holder");
        i.b(item, "item");

        // Loads getImageUrl() into userProfileImg, with the ic_avatar_placeholder drawable set in
        // the request options and a LogRequestListener attached.
        com.bumptech.glide.i<Drawable> requestBuilder = com.bumptech.glide.c_2.b(holder.itemView.getContext()).a(item.getImageUrl())
                .a(new com.bumptech.glide.f.e_2().b(com.bumptech.glide.load.b.i.a).a(R.drawable.ic_avatar_placeholder))
                .a(new com.bumptech.glide.f.e_2().g()).a((com.bumptech.glide.f.d_2) new LogRequestListener());
        requestBuilder.a((ImageView) holder.itemView.findViewById(R.id.userProfileImg));

        View itemView = holder.itemView;
        i.a((Object) itemView, "holder.itemView");
        TextView userNameTV = (TextView) itemView.findViewById(R.id.userNameTV);
        i.a((Object) userNameTV, "holder.itemView.userNameTV");
        r stringUtils = r.a;
        View itemView2 = holder.itemView;
        i.a((Object) itemView2, "holder.itemView");
        // R.string.hello needs exactly one format specifier for the name. For example, "Hello %s"
        // with name "Q" gives "Hello Q".
        String string = itemView2.getContext().getString(R.string.hello);
        i.a((Object) string, "holder.itemView.context.getString(R.string.hello)");
        Object[] objArr = new Object[1];
        objArr[0] = item.getName();
        // This String.format overload uses the default locale.
        String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
        i.a((Object) format, "java.lang.String.format(format, *args)");
        userNameTV.setText(format);

        View itemView3 = holder.itemView;
        i.a((Object) itemView3, "holder.itemView");
        TextView signInBtn = (TextView) itemView3.findViewById(R.id.signInBtn);
        i.a((Object) signInBtn, "holder.itemView.signInBtn");
        View itemView4 = holder.itemView;
        i.a((Object) itemView4, "holder.itemView");
        // The label follows the current state: when isSignIn is true it shows sign_out, otherwise
        // sign_in.
        signInBtn.setText(itemView4.getContext().getString(item.isSignIn() ? R.string.sign_out : R.string.sign_in));

        View itemView5 = holder.itemView;
        i.a((Object) itemView5, "holder.itemView");
        ((TextView) itemView5.findViewById(R.id.signInBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                userActionsListener.onAccountClicked();
            }
        });
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing delegate.
     */
    public final class MoreSigninViewHolder extends com.a.a.i<MoreSigninModel> {
        public MoreSigninViewHolder(View itemView) {
            super(itemView);
            i.b(itemView, "itemView");
        }
    }
}
