/*
 * Holds the full URL of a media item; the URL may be null.
 */
package com.pelnenix.prep.data.model

data class Media(
    val fullUrl: String?
)
