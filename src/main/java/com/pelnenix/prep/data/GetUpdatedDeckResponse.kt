/*
 * Holds the getUpdatedDeck reply; getDeck ignores deck whenever isUpToDate is true.
 */
package com.pelnenix.prep.data

import com.pelnenix.prep.common.util.TypeMarker
import com.pelnenix.prep.data.model.Deck

@TypeMarker
data class GetUpdatedDeckResponse(
    val isUpToDate: Boolean,
    val deck: Deck?
)
