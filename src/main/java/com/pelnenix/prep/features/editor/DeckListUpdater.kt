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
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        cards[position] = payload as Card
    }

    override fun onInserted(position: Int, count: Int) {
        for (i in position until position + count) {
            cards[i] = newCards[i]
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        for (i in position until position + count) {
            // Removed positions index the original card list.
            ids.add(oldCards[i].id)
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
    }
}
