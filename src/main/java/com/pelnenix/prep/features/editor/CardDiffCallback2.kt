package com.pelnenix.prep.features.editor

import androidx.recyclerview.widget.DiffUtil
import com.pelnenix.prep.data.model.Card

/**
 * Compares the saved cards with the edited ones. The change payload is the new card, which
 * DeckListUpdater stores as the changed card.
 */
internal class CardDiffCallback2(private val oldCards: List<Card>, private val newCards: List<Card>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldCards.size

    override fun getNewListSize() = newCards.size

    // Cards without a server id are matched by their local id.
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldCard = oldCards[oldItemPosition]
        val newCard = newCards[newItemPosition]
        return if (newCard.id.isEmpty()) newCard.localId == oldCard.localId else newCard.id == oldCard.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldCards[oldItemPosition] == newCards[newItemPosition]

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = newCards[newItemPosition]
}
