/*
 * Builds a copy of a deck without the cards that isEmpty reports as empty, and says whether any
 * cards remain. A null deck gives null from removeEmptyCards and false from hasCards.
 */
package com.pelnenix.prep.features.editor

import com.pelnenix.prep.data.model.Card
import com.pelnenix.prep.data.model.Deck
import com.pelnenix.prep.data.model.GetDeckResponseExtKt.isEmpty

object DeckCardUtils {
    fun hasCards(deck: Deck?) : Boolean {
        return withoutEmptyCards(deck).hasCards()
    }

    fun removeEmptyCards(deck: Deck?) : Deck? = withoutEmptyCards(deck)

    private fun withoutEmptyCards(deck: Deck?) = deck?.copy(cards = deck.cards.filter { card: Card -> !isEmpty(card) })

    @JvmName("hasAnyCards") private fun Deck?.hasCards() : Boolean = this?.cards?.isNotEmpty() ?: false
}
