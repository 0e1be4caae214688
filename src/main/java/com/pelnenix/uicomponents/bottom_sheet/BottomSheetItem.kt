/*
 * Pairs a bottom-sheet row label with the action run when that row is tapped.
 */
package com.pelnenix.uicomponents.bottom_sheet

import android.view.View

data class BottomSheetItem(val title: String, val onClickListener: View.OnClickListener)
