/*
 * Shows deck metadata in a RecyclerView, one inflated row per deck with its title and a card-count
 * line, and reports a tapped row to the listener as a deck id. The deck list lives in a
 * DecksObservableProperty delegate, so calling setDecks refreshes every row when the new list
 * differs from the old one. getItemCount, binding and click handling all read the list through
 * getDecks. The RecyclerView callbacks onCreateViewHolder and onBindViewHolder forward to
 * inflateViewHolder and bindViewHolder.
 */
package com.pelnenix.prep.features.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import com.pelnenix.prep.AppResources;
import com.pelnenix.prep.R;
import com.pelnenix.prep.data.model.DeckMetadataContract;

import java.util.List;

public final class DeckListAdapter extends RecyclerView.Adapter {

    private final OnDeckClickListener listener;
    /**
     * Holds the deck list; every read and write passes through getValue or setValue together with
     * the property descriptor below.
     */
    private final ReadWriteProperty decksDelegate;
    /**
     * Single-entry array describing the decks property; index 0 is passed to the delegate on each
     * get and set.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DeckListAdapter.class), "decks", "getDecks()Ljava/util/List;"))};

    public final OnDeckClickListener getListener() {
        return this.listener;
    }

    public DeckListAdapter(OnDeckClickListener listener) {
        super();
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
        Delegates delegates = Delegates.INSTANCE;
        List initialDecks = CollectionsKt.emptyList();
        // Starts with an empty list, so getItemCount is 0 until the first setDecks; the same list
        // serves as both the stored initial decks and the initial value.
        this.decksDelegate = (ReadWriteProperty) (new DecksObservableProperty(initialDecks, initialDecks, this));
    }

    public DeckListAdapter.DeckViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches rows itself, while passing the
        // parent still gives the row correct layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deck_list_item_deck, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…      false\n            )");
        return new DeckListAdapter.DeckViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.getDecks().size();
    }


    public void bindViewHolder(DeckListAdapter.DeckViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // position comes from RecyclerView within [0, size), and the list is read at bind time, so
        // rows reflect the latest setDecks.
        holder.bind((DeckMetadataContract) this.getDecks().get(position));
    }

    public final List<DeckMetadataContract> getDecks() {
        Object decks = this.decksDelegate.getValue(this, delegatedProperties[0]);
        return (List) decks;
    }

    public final void setDecks(List<? extends DeckMetadataContract> decks) {
        // A null list throws here, before the delegate is touched.
        Intrinsics.checkParameterIsNotNull(decks, "<set-?>");
        this.decksDelegate.setValue(this, delegatedProperties[0], decks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns DeckViewHolder instances.
        this.bindViewHolder((DeckListAdapter.DeckViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }


    public interface OnDeckClickListener {
        void onDeckClick(String deckId);
    }

    public final class DeckViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each bind looks up both TextViews by id again; the card count is passed as the only
         * format argument of the list_item_deck_text string.
         */
        public final void bind(DeckMetadataContract deck) {
            Intrinsics.checkParameterIsNotNull(deck, "deck");
            View root = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
            TextView textView = (TextView) root.findViewById(AppResources.ViewIds.itemTitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.itemTitle");
            textView.setText((CharSequence) deck.getTitle());
            root = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
            textView = (TextView) root.findViewById(AppResources.ViewIds.itemText);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.itemText");
            View contextView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(contextView, "itemView");
            textView.setText((CharSequence) contextView.getContext().getString(R.string.list_item_deck_text, new Object[]{deck.getNumCards()}));
        }

        public DeckViewHolder(final View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            // Set once per holder rather than per bind, so the deck is resolved from the current
            // adapter position at tap time.
            itemView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    int position = DeckViewHolder.this.getAdapterPosition();
                    // NO_POSITION occurs while the row is being removed or the layout is pending;
                    // the tap is ignored so the list is never indexed with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // listener is the enclosing adapter's field, reachable because this holder is
                    // a non-static inner class.
                    listener.onDeckClick(getDecks().get(position)
                            .getId());
                }
            }));
        }
    }
}
