/*
 * Renders one row per deck in the home list, showing a title and a card-count subtitle, and a tap
 * opens that deck through the shared actions listener. canBindData claims DeckMetadata items,
 * create inflates the row and caches its two text views in the holder, and bind casts and hands
 * off to bindDeck, which fills those views from the item.
 */
package com.pelnenix.prep.features.home.deck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.ItemViewHolder;
import com.pelnenix.prep.R;
import com.pelnenix.prep.data.model.DeckMetadata;
import com.pelnenix.prep.features.home2.HomeActionsListener;

public final class DeckAdapter extends ItemBinder {
    private HomeActionsListener actionsListener;

    @Override
    public ItemViewHolder create(LayoutInflater inflater, ViewGroup group) {
        return inflateViewHolder(inflater, group);
    }

    @Override
    public void bind(ItemViewHolder holder, Object item) {
        bindDeck((DeckViewHolder) holder, (DeckMetadata) item);
    }

    public final HomeActionsListener getActionsListener() {
        return this.actionsListener;
    }

    public DeckAdapter(HomeActionsListener userActionsListener) {
        super();
        this.actionsListener = userActionsListener;
    }

    public DeckViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.deck_list_item_deck, parent, false);
        return new DeckViewHolder(view);
    }

    @Override
    public boolean canBindData(Object item) {
        return item instanceof DeckMetadata;
    }

    public void bindDeck(DeckViewHolder holder, DeckMetadata item) {
        holder.getTitleView().setText(item.getTitle());
        TextView subtitleView = holder.getSubtitleView();
        CharSequence text;
        // Counts of 0 and 1 both take the singular string; for example 1 card shows the one_card
        // text, while 5 cards passes 5 as the format argument of num_of_cards.
        if (item.getNumCards() <= 1) {
            View itemView = holder.itemView;
            Context context = itemView.getContext();
            text = context.getString(R.string.one_card);
        } else {
            View itemView2 = holder.itemView;
            Context context2 = itemView2.getContext();
            text = context2.getString(R.string.num_of_cards, new Object[]{Integer.valueOf(item.getNumCards())});
        }
        subtitleView.setText(text);
        // The listener captures this item, so after a recycled holder is rebound a tap opens the
        // deck now shown rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getActionsListener().openDeck(item.getId());
            }
        });
    }

    /**
     * Looks up the title and subtitle views once per inflated row so each bind avoids repeated
     * findViewById calls.
     */
    public final class DeckViewHolder extends ItemViewHolder<DeckMetadata> {
        private final TextView subtitleView;
        private final TextView titleView;

        public DeckViewHolder(View itemView) {
            super(itemView);
            // Both views must exist in deck_list_item_deck under these ids, or bindDeck throws
            // when it calls setText on a null view.
            View titleView = itemView.findViewById(R.id.itemTitle);
            this.titleView = (TextView) titleView;
            View subtitleView = itemView.findViewById(R.id.itemText);
            this.subtitleView = (TextView) subtitleView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getSubtitleView() {
            return this.subtitleView;
        }
    }
}
