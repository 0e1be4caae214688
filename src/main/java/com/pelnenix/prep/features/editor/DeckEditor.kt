/*
 * Builds the update request for a deck edit by comparing the original deck with the edited one. An
 * edited deck with a null or empty id counts as new, so all its cards are sent. Otherwise
 * DiffUtil's updates are replayed through DeckListUpdater, which collects inserted and changed
 * cards and the ids of removed ones. Each collected card then gets prevCardId set to the nearest
 * earlier card with an id in the edited list.
 */
package com.pelnenix.prep.features.editor

import androidx.recyclerview.widget.DiffUtil
import com.pelnenix.prep.data.model.Card
import com.pelnenix.prep.data.model.Deck
import com.pelnenix.prep.data.model.UpdateDeckInput

/**
 * Encapsulates the logic to find the changes made to the deck between card updates.
 */
class DeckEditor {
    companion object {
        fun buildUpdateInput(originalDeck: Deck?, newDeck: Deck?): UpdateDeckInput {
            // A null edited deck or a null id also counts as new.
            val isNewDeck = newDeck?.id?.isEmpty() ?: true

            val (newCards, deletedCardIds) =
                splitCards(originalDeck?.cards, newDeck?.cards, isNewDeck)

            val updatedCards = newDeck?.cards?.let { restoreCardIds(newCards, it) } ?: newCards
            // An unchanged title is sent as null.
            val updatedTitle = if (originalDeck?.title != newDeck?.title) newDeck?.title else null

            return UpdateDeckInput(
                id = newDeck?.id,
                title = updatedTitle,
                edition = newDeck?.edition,
                cards = updatedCards,
                deletedCards = deletedCardIds
            )
        }

        /**
         * Builds a list of cards that have changed and IDs of cards that have been removed.
         */
        private fun splitCards(
            originalCards: List<Card>?,
            allCards: List<Card>?,
            isNewDeck: Boolean
        ): Pair<List<Card>, List<String>> {
            // No edited cards means nothing to send or delete.
            if (allCards == null) {
                return Pair(emptyList(), emptyList())
            }
            if (isNewDeck) {
                return Pair(allCards.toList(), emptyList())
            }

            // A null original list diffs against empty, so every edited card is taken as inserted.
            return diffCards(originalCards ?: emptyList(), allCards)
        }

        private fun diffCards(
            original: List<Card>,
            new: List<Card>
        ): Pair<List<Card>, List<String>> {
            val cardsDiff = DiffUtil.calculateDiff(CardDiffCallback2(original, new))

            // Slots follow edited-list positions; unchanged cards stay null and are dropped at the
            // filter below, keeping list order.
            val cards = arrayOfNulls<Card>(new.size)
            val deletedCardIds: ArrayList<String> = ArrayList()
            cardsDiff.dispatchUpdatesTo(DeckListUpdater(cards, new, deletedCardIds, original))

            val newCards: MutableList<Card> = mutableListOf()
            cards.filterNotNull().forEach { card ->
                newCards.add(card)
            }

            return Pair(newCards, deletedCardIds)
        }

        private fun restoreCardIds(
            newCards: List<Card>,
            allCards: List<Card>
        ): List<Card> {
            val updatedCards: MutableList<Card> = ArrayList(newCards.size)
            newCards.forEach { card ->
                updatedCards.add(
                    card.copy(prevCardId = findPrecedingId(allCards, card))
                )
            }
            return updatedCards
        }

        /**
         * Searches the cards before the provided card for the nearest one that has an ID,
         * used for repositioning.
         */
        private fun findPrecedingId(
            list: List<Card>,
            target: Card
        ): String? {
            // indexOf matches by equals, so for equal cards the first one's position is used.
            val indexInSource = list.indexOf(target)
            return if (indexInSource > 0) {
                // For edited cards [A(id "a"), B(""), C("")], C gets "a".
                list.subList(0, indexInSource).toList()
                    .findLast { card -> card.id.isNotEmpty() }?.id
            } else {
                // A card at index 0, or not found, has no predecessor.
                null
            }
        }
    }
}
