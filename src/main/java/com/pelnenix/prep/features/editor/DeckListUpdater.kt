package com.pelnenix.prep.features.editor

import androidx.recyclerview.widget.ListUpdateCallback
import com.pelnenix.prep.data.model.Card

/**
 * Fills cards with inserted or changed cards by position and collects ids of removed cards.
 */
internal class DeckListUpdater(
    private val cards: Array<Card?>,
    private val newCards: List<Card>,
    private val ids: ArrayList<String>,
    private val oldCards: List<Card>
) : ListUpdateCallback {
    // DiffUtil sends the updates from the end of the list backwards, so the list from a position on
    // is already the new list's tail; size is the list's length at each update.
    private var size = oldCards.size

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        cards[newCards.size - size + position] = payload as Card
    }

    override fun onInserted(position: Int, count: Int) {
        size += count
        val start = newCards.size - size + position
        for (i in start until start + count) {
            cards[i] = newCards[i]
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        for (i in position until position + count) {
            // Removed positions index the original card list.
            ids.add(oldCards[i].id)
        }
        size -= count
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
    }
}
