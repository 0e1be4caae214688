/*
 * Full deck record that fills in DeckMetadataContract and adds original timestamps and the deck's
 * card list.
 */
package com.pelnenix.prep.data.model

/**
 * numCards is a separate value, so nothing here ties it to cards.size; _isMyDeck defaults to
 * false.
 */
data class Deck(
        override val id: String,
        override val title: String,
        override val creatorId: String?,
        override val created: String,
        override val updated: String,
        val originalCreated: String?,
        val originalUpdated: String?,
        override val deckType: String,
        val cards: List<Card>,
        override val numCards: Int,
        override val edition: String,
        override val confidential: Boolean,
        val _isMyDeck: Boolean = false
) : DeckMetadataContract
