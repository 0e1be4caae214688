/*
 * Card entry for deck updates; a null id means the source id was empty.
 */
package com.pelnenix.prep.data.model

data class EditableCard(
    var id: String?,
    var prevCardId: String?,
    var content: Content?
)
