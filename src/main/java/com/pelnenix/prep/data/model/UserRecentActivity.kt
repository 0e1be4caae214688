/*
 * Holds a list of DeckMetadata entries under a single decks field.
 */
package com.pelnenix.prep.data.model

data class UserRecentActivity(
    val decks: List<DeckMetadata>
)
