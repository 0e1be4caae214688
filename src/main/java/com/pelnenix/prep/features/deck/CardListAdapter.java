/*
 * Shows a deck's cards as a RecyclerView list and remembers which cards the user has opened. Each
 * row holder takes its ids from the card and deck, shows only the views that card has content for,
 * and routes clicks to the adapter's inner listener. That listener records the card id in
 * expandedCardIds and then forwards the call to the outer listener. On the next bind, the adapter
 * checks that set, so an opened card's back text comes back expanded after its row is recycled.
 * After each bind, the action bar is laid out and tinted to match the last visible content view.
 */
package com.pelnenix.prep.features.deck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenix.prep.AppResources;
import com.pelnenix.prep.R;
import com.pelnenix.prep.common.request.LogRequestListener;
import com.pelnenix.prep.common.util.ZipNonNullKt;
import com.pelnenix.prep.data.model.Card;
import com.pelnenix.prep.data.model.CardSide;
import com.pelnenix.prep.data.model.Content;
import com.pelnenix.prep.data.model.Deck;
import com.pelnenix.prep.data.model.Media;
import com.pelnenix.prep.image.BlurBackgroundTransformation;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class CardListAdapter extends RecyclerView.Adapter {
    /**
     * Outer listener given to the constructor. It may be null, so it is only reached through the
     * inner cardActionsListener, which checks for null first.
     */
    private CardActionsListener listener;
    /**
     * Ids of cards whose back text the user opened, by clicking the row or the read-more button.
     * Nothing in this class removes ids, and adding an id twice leaves the set unchanged.
     */
    private final Set<String> expandedCardIds;

    private final Deck deck;
    /**
     * Taken once from the deck in the constructor. getItemCount and bindCardViewHolder both index
     * into this list.
     */
    private final List<Card> cards;

    // Remembers expanded cards and forwards every action to the outer listener, if any.
    private final CardActionsListener cardActionsListener = new CardActionsListener() {
        @Override
        public void onCardClicked(String cardId, String deckId) {
            // The id is recorded before forwarding, so bindCardViewHolder passes true for this
            // card from now on, even when there is no outer listener.
            CardListAdapter.getExpandedCardIds(CardListAdapter.this).add(cardId);
            CardActionsListener listener = getListener();
            if (listener != null) {
                listener.onCardClicked(cardId, deckId);
            }
        }

        @Override
        public void onEditClicked(String cardId, String deckId, int position) {
            // Unlike the other two actions, edit does not mark the card as expanded. It only
            // passes the holder's adapter position along.
            CardActionsListener listener = getListener();
            if (listener != null) {
                listener.onEditClicked(cardId, deckId, position);
            }
        }

        @Override
        public void onReadMoreClicked(String cardId, String deckId) {
            CardListAdapter.getExpandedCardIds(CardListAdapter.this).add(cardId);
            CardActionsListener listener = getListener();
            if (listener != null) {
                listener.onReadMoreClicked(cardId, deckId);
            }
        }
    };

    /**
     * Static accessor that lets the anonymous listener reach the private set.
     */
    public static final Set<String> getExpandedCardIds(CardListAdapter adapter) {
        return adapter.expandedCardIds;
    }

    public final CardActionsListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCardViewHolder((CardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // viewType is ignored, so every row uses the same card_list_item layout.
        return (RecyclerView.ViewHolder) createCardViewHolder(group, viewType);
    }

    public CardListAdapter(Deck deck, CardActionsListener cardActionsListener) {
        this.deck = deck;
        this.listener = cardActionsListener;
        this.cards = this.deck.getCards();
        this.expandedCardIds = new LinkedHashSet<>();
    }

    public CardViewHolder createCardViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params are resolved.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_list_item, viewGroup, false);
        CardViewHolder.Companion companion = CardViewHolder.INSTANCE;
        // Each holder gets the inner listener rather than the outer one, so every holder click
        // goes through expansion tracking and the null check.
        return new CardViewHolder(view, this.cardActionsListener);
    }

    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    public void bindCardViewHolder(CardViewHolder viewHolder, int position) {
        Card card = this.cards.get(position);
        // Passes true when the card was opened before, so a recycled row shows its back text
        // expanded again.
        viewHolder.bind(card, this.deck, this.expandedCardIds.contains(card.getId()));
    }

    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        public static final Companion INSTANCE = new Companion(null);
        /**
         * A single blur transformation instance is shared by all holders for every image load.
         */
        private static final BlurBackgroundTransformation imageTransformation = new BlurBackgroundTransformation();
        /**
         * Used only for non-owner decks whose last visible content is not an image. It is
         * converted to pixels through DimensionUtils.dpToPx.
         */
        private static int guidelineDp = 24;

        private String cardId;
        private String deckId;
        private final CardActionsListener listener;
        /**
         * The order is front image, front text, back image, back text, read-more button. bind
         * hides all of them, and updateActionButtons scans them from the end.
         */
        private View[] contentViews;

        public CardViewHolder(View view, CardActionsListener cardActionsListener) {
            super(view);
            this.listener = cardActionsListener;
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(AppResources.ViewIds.cardContent);
            // Clips the row's children to the outline of the card content view, so images cannot
            // draw outside the card's outline.
            constraintLayout.setClipToOutline(true);
            ImageView imageView = (ImageView) view.findViewById(AppResources.ViewIds.frontSideImage);
            HtmlTextView htmlTextView = (HtmlTextView) view.findViewById(AppResources.ViewIds.frontSideText);
            ImageView imageView2 = (ImageView) view.findViewById(AppResources.ViewIds.backSideImage);
            ExpandableHtmlTextView expandableHtmlTextView = (ExpandableHtmlTextView) view.findViewById(AppResources.ViewIds.backSideText);
            TextView textView = (TextView) view.findViewById(AppResources.ViewIds.readMoreButton);
            this.contentViews = new View[]{imageView, htmlTextView, imageView2, expandableHtmlTextView, textView};
            setupClickListeners();
            ((ExpandableHtmlTextView) view.findViewById(AppResources.ViewIds.backSideText)).setListener(new ExpandableHtmlTextView.ExpandableListener() {
                @Override
                public void onExpandedChanged(ExpandableHtmlTextView view2, boolean z) {
                    // Expand and expandable changes both recompute the read-more button, so the
                    // button follows the text view's state even when the change comes from inside
                    // the view.
                    CardViewHolder.callUpdateReadMoreVisibility(CardViewHolder.this);
                }

                @Override
                public void onExpandableChanged(ExpandableHtmlTextView view2, boolean z) {
                    CardViewHolder.callUpdateReadMoreVisibility(CardViewHolder.this);
                }
            });
        }

        private final void setupClickListeners() {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Expanding the back text here happens at once, before the adapter records the
                    // id for later rebinds.
                    View itemView = CardViewHolder.this.itemView;
                    ((ExpandableHtmlTextView) itemView.findViewById(AppResources.ViewIds.backSideText)).expand();
                    // Before the first bind, cardId and deckId are still null. letBoth receives
                    // them together with the action that forwards them.
                    ZipNonNullKt.letBoth(CardViewHolder.getCardId(CardViewHolder.this), CardViewHolder.getDeckId(CardViewHolder.this), new CardClickAction());
                }

                final class CardClickAction extends Lambda<Unit> implements Function2<String, String, Unit> {
                    @Override
                    public Unit invoke(String cardId, String deckId) {
                        dispatch(cardId, deckId);
                        return Unit.INSTANCE;
                    }

                    public final void dispatch(String cardId, String deckId) {
                        // The holder's listener is always the adapter's inner listener, so this
                        // call reaches expandedCardIds.
                        CardViewHolder.getListener(CardViewHolder.this).onCardClicked(cardId, deckId);
                    }

                    CardClickAction() {
                        super(2);
                    }
                }
            });
            View view = this.itemView;
            ((TextView) view.findViewById(AppResources.ViewIds.readMoreButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    View itemView = CardViewHolder.this.itemView;
                    ((ExpandableHtmlTextView) itemView.findViewById(AppResources.ViewIds.backSideText)).expand();
                    // Same as the row click, but reported as onReadMoreClicked. The adapter treats
                    // both the same way for expansion tracking.
                    ZipNonNullKt.letBoth(CardViewHolder.getCardId(CardViewHolder.this), CardViewHolder.getDeckId(CardViewHolder.this), new ReadMoreAction());
                }

                final class ReadMoreAction extends Lambda<Unit> implements Function2<String, String, Unit> {
                    @Override
                    public Unit invoke(String cardId, String deckId) {
                        dispatch(cardId, deckId);
                        return Unit.INSTANCE;
                    }

                    public final void dispatch(String cardId, String deckId) {
                        CardViewHolder.getListener(CardViewHolder.this).onReadMoreClicked(cardId, deckId);
                    }

                    ReadMoreAction() {
                        super(2);
                    }
                }
            });
            View view2 = this.itemView;
            ((ImageView) view2.findViewById(AppResources.ViewIds.editCardButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ZipNonNullKt.letBoth(CardViewHolder.getCardId(CardViewHolder.this), CardViewHolder.getDeckId(CardViewHolder.this), new EditAction());
                }

                final class EditAction extends Lambda<Unit> implements Function2<String, String, Unit> {
                    @Override
                    public Unit invoke(String cardId, String deckId) {
                        dispatch(cardId, deckId);
                        return Unit.INSTANCE;
                    }

                    public final void dispatch(String cardId, String deckId) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is
                        // no longer bound to an item when the click arrives.
                        CardViewHolder.getListener(CardViewHolder.this).onEditClicked(cardId, deckId, CardViewHolder.this.getAdapterPosition());
                    }

                    EditAction() {
                        super(2);
                    }
                }
            });
        }

        public final void bind(Card card, Deck deck, boolean showsBack) {
            // The ids are stored so the click handlers can report them later without looking up
            // the card again.
            this.cardId = card.getId();
            this.deckId = deck.getId();
            View[] views = this.contentViews;
            int length = views.length;
            for (int i = 0; i < length; i++) {
                // Recycled holders still carry the previous card's visibility, so everything is
                // hidden first. Then only the views this card fills are shown again.
                views[i].setVisibility(View.GONE);
            }
            Content content = card.getContent();
            // If the card has no content, both sides get null. The text views are still shown with
            // empty text, and the images stay hidden.
            bindFrontSide(content != null ? content.getFront() : null);
            Content content2 = card.getContent();
            bindBackSide(content2 != null ? content2.getBack() : null, showsBack);
            // This runs last because it depends on which content views the side bindings left
            // visible.
            updateActionButtons(deck);
        }

        private final void bindFrontSide(CardSide cardSide) {
            Media image;
            // The URL is null if the side, its image, or the image's URL is missing. In that case
            // the image view stays hidden from the reset in bind.
            String fullUrl = (cardSide == null || (image = cardSide.getImage()) == null) ? null : image.getFullUrl();
            if (fullUrl != null) {
                View view = this.itemView;
                ImageView imageView = (ImageView) view.findViewById(AppResources.ViewIds.frontSideImage);
                imageView.setVisibility(View.VISIBLE);
                View view2 = this.itemView;
                ImageView imageView2 = (ImageView) view2.findViewById(AppResources.ViewIds.frontSideImage);
                loadImage(fullUrl, imageView2);
            }
            View view3 = this.itemView;
            HtmlTextView htmlTextView = (HtmlTextView) view3.findViewById(AppResources.ViewIds.frontSideText);
            htmlTextView.setVisibility(View.VISIBLE);
            String text = cardSide != null ? cardSide.getText() : null;
            if (text == null) {
                // A missing text becomes "", so setHtml replaces whatever a recycled row showed
                // before.
                text = "";
            }
            View view4 = this.itemView;
            HtmlTextView htmlTextView2 = (HtmlTextView) view4.findViewById(AppResources.ViewIds.frontSideText);
            htmlTextView2.setVisibility(View.VISIBLE);
            View view5 = this.itemView;
            ((HtmlTextView) view5.findViewById(AppResources.ViewIds.frontSideText)).setHtml(text);
            View view6 = this.itemView;
            HtmlTextView htmlTextView3 = (HtmlTextView) view6.findViewById(AppResources.ViewIds.frontSideText);
            // Leaves the text view with no movement method, so it does no text scrolling or link
            // navigation of its own.
            htmlTextView3.setMovementMethod(null);
        }

        private final void bindBackSide(CardSide cardSide, boolean showsBack) {
            Media image;
            String fullUrl = (cardSide == null || (image = cardSide.getImage()) == null) ? null : image.getFullUrl();
            if (fullUrl != null) {
                View view = this.itemView;
                ImageView imageView = (ImageView) view.findViewById(AppResources.ViewIds.backSideImage);
                imageView.setVisibility(View.VISIBLE);
                View view2 = this.itemView;
                ImageView imageView2 = (ImageView) view2.findViewById(AppResources.ViewIds.backSideImage);
                loadImage(fullUrl, imageView2);
            }
            String text = cardSide != null ? cardSide.getText() : null;
            if (text == null) {
                text = "";
            }
            View view3 = this.itemView;
            ExpandableHtmlTextView expandableHtmlTextView = (ExpandableHtmlTextView) view3.findViewById(AppResources.ViewIds.backSideText);
            expandableHtmlTextView.setVisibility(View.VISIBLE);
            // showsBack comes from expandedCardIds. Every bind sets the expanded state explicitly,
            // so a recycled row never keeps the previous card's state.
            if (showsBack) {
                View view4 = this.itemView;
                ((ExpandableHtmlTextView) view4.findViewById(AppResources.ViewIds.backSideText)).expand();
            } else {
                View view5 = this.itemView;
                ((ExpandableHtmlTextView) view5.findViewById(AppResources.ViewIds.backSideText)).collapse();
            }
            View view6 = this.itemView;
            ((ExpandableHtmlTextView) view6.findViewById(AppResources.ViewIds.backSideText)).setHtml(text);
            View view7 = this.itemView;
            ExpandableHtmlTextView expandableHtmlTextView2 = (ExpandableHtmlTextView) view7.findViewById(AppResources.ViewIds.backSideText);
            expandableHtmlTextView2.setMovementMethod(null);
            // Called after the expand state and the text are set, so the check sees this card's
            // final state.
            updateReadMoreVisibility();
        }

        private final void updateReadMoreVisibility() {
            View view = this.itemView;
            ExpandableHtmlTextView expandableHtmlTextView = (ExpandableHtmlTextView) view.findViewById(AppResources.ViewIds.backSideText);
            // 0 is View.VISIBLE. The button is shown only when the back text is visible,
            // expandable, and not yet expanded. In every other case the code falls through and
            // hides it.
            if (expandableHtmlTextView.getVisibility() == 0) {
                View view2 = this.itemView;
                if (((ExpandableHtmlTextView) view2.findViewById(AppResources.ViewIds.backSideText)).getExpandable()) {
                    View view3 = this.itemView;
                    if (!((ExpandableHtmlTextView) view3.findViewById(AppResources.ViewIds.backSideText)).getExpanded()) {
                        View view4 = this.itemView;
                        TextView textView = (TextView) view4.findViewById(AppResources.ViewIds.readMoreButton);
                        textView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
            View view5 = this.itemView;
            TextView textView2 = (TextView) view5.findViewById(AppResources.ViewIds.readMoreButton);
            textView2.setVisibility(View.GONE);
        }

        private final void updateActionButtons(Deck deck) {
            View[] views = this.contentViews;
            // Finds the last visible content view.
            Iterator iterator = CollectionsKt.reversed((Iterable) ArraysKt.getIndices(views)).iterator();
            View lastVisibleView;
            do {
                if (!iterator.hasNext()) {
                    // If no content view is visible, lastVisibleView is null. In that case
                    // instanceof below gives false.
                    lastVisibleView = null;
                    break;
                }
                lastVisibleView = views[((Number) iterator.next()).intValue()];
            } while (lastVisibleView.getVisibility() != 0);
            // True only when the bottom-most visible content is an image. That choice sets the
            // guideline, the bar background and the button tint below.
            boolean endsWithImage = lastVisibleView instanceof ImageView;
            // The action bar, with the edit button, is shown only for decks where get_isMyDeck is
            // true.
            if (deck.get_isMyDeck()) {
                View view = this.itemView;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.actionButtonsContainer);
                linearLayout.setVisibility(View.VISIBLE);
                if (endsWithImage) {
                    View view2 = this.itemView;
                    ((Guideline) view2.findViewById(AppResources.ViewIds.actionButtonsGuideline)).setGuidelineEnd(0);
                    View view3 = this.itemView;
                    ((LinearLayout) view3.findViewById(AppResources.ViewIds.actionButtonsContainer)).setBackgroundResource(R.drawable.card_buttons_background_gradient);
                } else {
                    View view4 = this.itemView;
                    Guideline guideline = (Guideline) view4.findViewById(AppResources.ViewIds.actionButtonsGuideline);
                    View view5 = this.itemView;
                    Context context = view5.getContext();
                    // Otherwise, space the height of the action bar is kept at the bottom, and the
                    // bar background is transparent.
                    guideline.setGuidelineEnd((int) context.getResources().getDimension(R.dimen.card_action_bar_height));
                    View view6 = this.itemView;
                    ((LinearLayout) view6.findViewById(AppResources.ViewIds.actionButtonsContainer)).setBackgroundResource(R.color.transparent);
                }
            } else {
                View view7 = this.itemView;
                LinearLayout linearLayout2 = (LinearLayout) view7.findViewById(AppResources.ViewIds.actionButtonsContainer);
                linearLayout2.setVisibility(View.GONE);
                // For other decks the bar is hidden. The guideline end is still set, to 0 after an
                // image or to guidelineDp converted to pixels otherwise.
                if (endsWithImage) {
                    View view8 = this.itemView;
                    ((Guideline) view8.findViewById(AppResources.ViewIds.actionButtonsGuideline)).setGuidelineEnd(0);
                } else {
                    View view9 = this.itemView;
                    Guideline guideline2 = (Guideline) view9.findViewById(AppResources.ViewIds.actionButtonsGuideline);
                    View view10 = this.itemView;
                    Context context2 = view10.getContext();
                    // For example, at a display density of 2.0, guidelineDp 24 gives 48 pixels.
                    guideline2.setGuidelineEnd(DimensionUtils.dpToPx(context2, guidelineDp));
                }
            }
            // A one-element array, so the loop tints only the edit button.
            ImageView[] actionButtons = new ImageView[1];
            View view11 = this.itemView;
            actionButtons[0] = (ImageView) view11.findViewById(AppResources.ViewIds.editCardButton);
            for (ImageView imageView : actionButtons) {
                int color;
                if (endsWithImage) {
                    // After an image, the fixed color -1 is used. Otherwise the grey color
                    // resource is used.
                    color = -1;
                } else {
                    View view12 = this.itemView;
                    color = ContextCompat.getColor(view12.getContext(), R.color.grey);
                }
                imageView.setColorFilter(color);
            }
        }

        private final void loadImage(String url, ImageView imageView) {
            View view = this.itemView;
            // Glide keeps both the source and the transformed image on disk, shows a placeholder
            // while loading, applies the shared blur, and logs through LogRequestListener.
            com.bumptech.glide.Glide.with(view.getContext()).load(url)
                    .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_image_placeholder).transform((com.bumptech.glide.load.Transformation) imageTransformation))
                    .listener((com.bumptech.glide.request.RequestListener) new LogRequestListener()).into(imageView);
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        /**
         * These static accessors let the anonymous click and expand listeners read the holder's
         * private fields.
         */
        public static final String getCardId(CardViewHolder cardViewHolder) {
            return cardViewHolder.cardId;
        }

        public static final String getDeckId(CardViewHolder cardViewHolder) {
            return cardViewHolder.deckId;
        }

        public static final CardActionsListener getListener(CardViewHolder cardViewHolder) {
            return cardViewHolder.listener;
        }

        public static final void callUpdateReadMoreVisibility(CardViewHolder cardViewHolder) {
            cardViewHolder.updateReadMoreVisibility();
        }
    }

    /**
     * The adapter implements this internally to track expansion and takes another implementation
     * from the caller. All three calls carry the card and deck ids from the most recent bind.
     */
    public interface CardActionsListener {
        void onCardClicked(String cardId, String deckId);

        void onEditClicked(String cardId, String deckId, int position);

        void onReadMoreClicked(String cardId, String deckId);
    }
}
