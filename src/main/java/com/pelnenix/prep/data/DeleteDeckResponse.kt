/*
 * Holds the deleteDeckById reply, of which deleteDeck reads only isDeleted.
 */
package com.pelnenix.prep.data

import com.pelnenix.prep.common.util.TypeMarker

@TypeMarker
data class DeleteDeckResponse(
    val isDeleted: Boolean
)
