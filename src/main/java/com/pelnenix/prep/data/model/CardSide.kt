/*
 * One face of a card: optional text, image, audio and video.
 */
package com.pelnenix.prep.data.model

data class CardSide(
        val text: String?,
        val image: Media?,
        val audio: Media?,
        val video: Media?
)
