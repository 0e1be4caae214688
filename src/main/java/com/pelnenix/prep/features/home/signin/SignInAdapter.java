/*
 * Renders the sign-in prompt row of the home list and turns a tap on it into a tapSignIn call on
 * the shared actions listener. It follows the same flow as the other home binders: canBindData
 * admits SignInItem, create inflates layout_home_signin, and bind casts and then delegates to the
 * typed overload.
 */
package com.pelnenix.prep.features.home.signin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.ItemViewHolder;
import com.pelnenix.prep.R;
import com.pelnenix.prep.features.home2.HomeActionsListener;

public final class SignInAdapter extends ItemBinder {
    private final HomeActionsListener actionsListener;

    @Override
    public ItemViewHolder create(LayoutInflater inflater, ViewGroup group) {
        return inflateViewHolder(inflater, group);
    }

    @Override
    public void bind(ItemViewHolder holder, Object item) {
        bind((SignInViewHolder) holder, (SignInItem) item);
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
    public boolean canBindData(Object item) {
        return item instanceof SignInItem;
    }

    /**
     * The item carries no data; only the whole-row click listener is set, and it is set again each
     * time a reused holder is bound.
     */
    public void bind(SignInViewHolder holder, SignInItem item) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getActionsListener().tapSignIn();
            }
        });
    }

    public final class SignInViewHolder extends ItemViewHolder<SignInItem> {
        public SignInViewHolder(View itemView) {
            super(itemView);
        }
    }
}
