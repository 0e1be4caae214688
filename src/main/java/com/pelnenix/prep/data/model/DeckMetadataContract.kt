/*
 * Read-only deck metadata; of its members, only creatorId may be null.
 */
package com.pelnenix.prep.data.model

interface DeckMetadataContract {
    val id: String

    val title: String

    val creatorId: String?

    val created: String

    val updated: String

    val deckType: String

    val numCards: Int

    val edition: String

    val confidential: Boolean
}
