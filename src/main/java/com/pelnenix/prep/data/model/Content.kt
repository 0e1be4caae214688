/*
 * Holds a card's front and back sides, either of which may be null.
 */
package com.pelnenix.prep.data.model

data class Content(
        val front: CardSide?,
        val back: CardSide?
) {
        /**
         * Copies content, replacing a side only when a non-null one is passed.
         */
        constructor(
                content: Content,
                front: CardSide? = null,
                back: CardSide? = null
        ) : this(
                front = front ?: content.front,
                back = back ?: content.back
        )
}
