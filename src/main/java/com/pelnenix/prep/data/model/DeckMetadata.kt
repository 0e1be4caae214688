/*
 * Deck record that implements DeckMetadataContract and adds the nullable originalCreated and
 * originalUpdated values; every field is read-only.
 */
package com.pelnenix.prep.data.model

data class DeckMetadata (
    override val id: String,
    override val title: String,
    override val creatorId: String?,
    override val created: String,
    override val updated: String,
    val originalCreated: String?,
    val originalUpdated: String?,
    override val deckType: String,
    override val numCards: Int,
    override val edition: String,
    override val confidential: Boolean
    ): DeckMetadataContract {
}
