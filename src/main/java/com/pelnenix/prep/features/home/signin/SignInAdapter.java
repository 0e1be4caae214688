package com.pelnenix.prep.features.home.signin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.g_2;
import com.a.a.i;
import com.pelnenix.prep.R;
import com.pelnenix.prep.features.home2.HomeActionsListener;

/**
 * a(Object) matches only SignInItem, which the casts in a(i, Object) rely on.
 */
public final class SignInAdapter extends g_2 {
    private final HomeActionsListener actionsListener;

    @Override
    public i a(LayoutInflater inflater, ViewGroup group) {
        return inflateViewHolder(inflater, group);
    }

    @Override
    public void a(i holder, Object item) {
        a((SignInViewHolder) holder, (SignInItem) item);
    }

    public final HomeActionsListener getActionsListener() {
        return this.actionsListener;
    }

    public SignInAdapter(HomeActionsListener userActionsListener) {
        super();
        this.actionsListener = userActionsListener;
    }

    public SignInViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_home_signin, parent, false);
        return new SignInViewHolder(view);
    }

    @Override
    public boolean a(Object item) {
        return item instanceof SignInItem;
    }

    /**
     * A tap anywhere on the row calls tapSignIn. This adapter never calls dismissSignIn.
     */
    public void a(SignInViewHolder holder, SignInItem item) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getActionsListener().tapSignIn();
            }
        });
    }

    public final class SignInViewHolder extends i<SignInItem> {
        public SignInViewHolder(View itemView) {
            super(itemView);
        }
    }
}
