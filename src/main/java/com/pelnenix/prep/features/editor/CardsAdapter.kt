/*
 * Shows the edited cards in a RecyclerView, one rich editor per row. setCards diffs the new list
 * against the old one and dispatches only the changes. Each CardViewHolder keeps its card until
 * its editor page reports onLoaded, then fills both sections. Typing, format changes and the
 * remove button go out through CardActionsListener with the holder's current adapter position.
 */
package com.pelnenix.prep.features.editor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelnenix.prep.R
import com.pelnenix.prep.data.model.Card
import com.pelnenix.prep.features.richeditor.CardsRichEditor
import com.pelnenix.prep.features.richeditor.Format

/**
 * One rich editor per card, with the card's front and back as the editor's two sections. Edits
 * are reported through the listener; the new card list then comes back through setCards.
 */
class CardsAdapter(private val listener: CardActionsListener) : RecyclerView.Adapter<CardsAdapter.CardViewHolder>() {

    /**
     * Every position passed is the holder's adapter position at the time of the event.
     * onEditorReset fires each time any row's editor page finishes loading, not once per adapter.
     */
    interface CardActionsListener {
        fun onEditorReset()
        fun onFormatsChanged(formats: List<Format>)
        fun onCardHtmlChanged(text: String, cardItemSide: CardSide2, position: Int)
        fun onRemoveCard(position: Int)
    }

    private val cardDiff = CardDiffCallback()
    private var cards: List<Card> = emptyList()

    /**
     * A card whose id is unchanged counts as unchanged, so typing does not rebind its editor.
     */
    fun setCards(cards: List<Card>) {
        // The old list is read before the swap because calculateDiff runs its callback right away
        // on this thread. dispatchUpdatesTo then tells the adapter only about inserted, removed,
        // moved or changed rows.
        val oldCards = this.cards
        this.cards = cards
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldCards.size

            override fun getNewListSize() = cards.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                cardDiff.areItemsTheSame(oldCards[oldItemPosition], cards[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                cardDiff.areContentsTheSame(oldCards[oldItemPosition], cards[newItemPosition])
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.editor_card_item, parent, false)
        return CardViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) = holder.bind(cards[position])

    class CardViewHolder(view: View, private val listener: CardActionsListener) :
        RecyclerView.ViewHolder(view), CardsRichEditor.EditorListener {

        private val editor: CardsRichEditor = view.findViewById(R.id.cardsRichEditor)
        private var card: Card? = null
        // Never reset, so once a recycled holder's page has loaded, each newly bound card shows at
        // once.
        private var loaded = false

        init {
            editor.listener = this
            view.findViewById<View>(R.id.removeCardBtn).setOnClickListener {
                // While a row is being removed its position is NO_POSITION, so the tap is dropped
                // instead of sending -1.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onRemoveCard(adapterPosition)
                }
            }
        }

        fun bind(card: Card) {
            this.card = card
            // Before the editor page has loaded, onLoaded shows the card.
            if (loaded) {
                showCard()
            }
        }

        private fun showCard() {
            val content = card?.content
            // Missing content or text becomes an empty string, which clears what the editor showed
            // for the previous card; a missing image is passed as null.
            editor.front.setHtml(content?.front?.text ?: "")
            editor.front.setImageUrl(content?.front?.image?.fullUrl)
            editor.back.setHtml(content?.back?.text ?: "")
            editor.back.setImageUrl(content?.back?.image?.fullUrl)
        }

        fun setFormat(format: Format) {
            editor.setFormat(format)
        }

        fun focusFront() {
            editor.front.focus()
        }

        override fun onLoaded() {
            loaded = true
            // showCard runs before onEditorReset, so the listener sees a filled editor. If bind
            // has not run yet, card is null and both sections are set empty.
            showCard()
            listener.onEditorReset()
        }

        override fun onSectionFocused(section: CardsRichEditor.EditorSection) {}

        override fun onHtmlChanged(section: CardsRichEditor.EditorSection, html: String) {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // Any section other than the front counts as the back.
                val side = if (section == editor.front) CardSide2.FRONT else CardSide2.BACK
                listener.onCardHtmlChanged(html, side, adapterPosition)
            }
        }

        override fun onFormatChanged(section: CardsRichEditor.EditorSection, formats: List<Format>) {
            listener.onFormatsChanged(formats)
        }
    }
}
