/*
 * Wraps a list of DeckMetadata entries in a single response object.
 */
package com.pelnenix.prep.data.model

data class SearchDecksResponse(
    val decks: List<DeckMetadata>
)
