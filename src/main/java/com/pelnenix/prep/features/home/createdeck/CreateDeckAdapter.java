/*
 * Renders the single create-deck row of the home list and turns a tap anywhere on that row into a
 * createDeck call on the shared actions listener. The multi-view adapter first asks canBindData
 * whether an item is a CreateDeckItem, then calls create to inflate the row, then bind, which
 * casts and hands off to the typed bind overload.
 */
package com.pelnenix.prep.features.home.createdeck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.ItemViewHolder;
import com.pelnenix.prep.R;
import com.pelnenix.prep.features.home2.HomeActionsListener;

public final class CreateDeckAdapter extends ItemBinder {
    private final HomeActionsListener actionsListener;

    @Override
    public ItemViewHolder create(LayoutInflater inflater, ViewGroup group) {
        return inflateViewHolder(inflater, group);
    }

    @Override
    public void bind(ItemViewHolder holder, Object item) {
        // These casts succeed only because canBindData admits just CreateDeckItem and create
        // returns this binder's own holder type.
        bind((CreateDeckViewHolder) holder, (CreateDeckItem) item);
    }

    public final HomeActionsListener getActionsListener() {
        return this.actionsListener;
    }

    public CreateDeckAdapter(HomeActionsListener userActionsListener) {
        super();
        this.actionsListener = userActionsListener;
    }

    public CreateDeckViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing false for attachToRoot leaves attaching to the RecyclerView, while the parent
        // still supplies layout params.
        View view = inflater.inflate(R.layout.deck_list_item_create_deck, parent, false);
        return new CreateDeckViewHolder(view);
    }

    @Override
    public boolean canBindData(Object item) {
        return item instanceof CreateDeckItem;
    }

    /**
     * The item holds no data, so binding only sets the row's click listener, again on every bind
     * of a reused holder.
     */
    public void bind(CreateDeckViewHolder holder, CreateDeckItem item) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getActionsListener().createDeck();
            }
        });
    }

    public final class CreateDeckViewHolder extends ItemViewHolder<CreateDeckItem> {
        public CreateDeckViewHolder(View itemView) {
            super(itemView);
        }
    }
}
