/*
 * Immutable record of a card: its ids, timestamps, optional content and optional previous-card
 * link, plus a secondary constructor that copies a card while replacing selected fields.
 */
package com.pelnenix.prep.data.model

data class Card(
        val id: String,
        val deckId: String,
        val created: String,
        val updated: String,
        val content: Content?,
        val localId: String?,
        val prevCardId: String? = null
) {
        /**
         * A null argument keeps the source card's value, so this constructor cannot set a field to
         * null; for example, passing content = null keeps the old content. localId is always taken
         * from the source card.
         */
        constructor(
                card: Card,
                id: String? = null,
                deckId: String? = null,
                created: String? = null,
                updated: String? = null,
                content: Content? = null,
                prevCardId: String? = null) : this(
                id = id ?: card.id,
                deckId = deckId ?: card.deckId,
                created = created ?: card.created,
                updated = updated ?: card.updated,
                content = content ?: card.content,
                localId = card.localId,
                prevCardId = prevCardId ?: card.prevCardId
        )
}
