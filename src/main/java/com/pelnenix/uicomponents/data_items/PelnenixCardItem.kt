/*
 * Holds one card's title and message, plus an optional thumbnail and link text whose default click
 * action does nothing.
 */
package com.pelnenix.uicomponents.data_items

import android.graphics.Bitmap
import android.view.View

data class PelnenixCardItem @JvmOverloads constructor(
  val title: String,
  val message: String,
  var thumbnail: Bitmap? = null,
  val linkText: String = "",
  val onClickLink: View.OnClickListener = View.OnClickListener {}
)
