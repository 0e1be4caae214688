/*
 * Wraps a Material Snackbar and replaces its content with an inflated layout holding an icon, the
 * given text and an optional arrow. The layout is coloured by type and sized by size. All styling
 * runs once in init, so changing onClick, type, size or showArrow afterwards does not change a
 * snackbar already built. show and hide only pass through to the wrapped snackbar.
 */
package com.pelnenix.uicomponents.snackbars

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelnenix.uicomponents.R
import com.google.android.material.snackbar.Snackbar

class PelnenixSnackbar @JvmOverloads constructor(
    val view: View,
    private val text: String,
    duration: Int = Snackbar.LENGTH_LONG,
    var onClick: View.OnClickListener = View.OnClickListener {

    },
    var type: Int = 0,
    var size: Int = 0,
    var showArrow: Boolean = false
) {

    // Property initializers and init blocks run in declaration order, so this snackbar already
    // exists when init calls styleLayout.
    val snackbar: Snackbar = Snackbar.make(view, text, duration)

    init {
        styleLayout()
    }


    private fun styleLayout() {
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.setOnClickListener(onClick)
        // The built-in message is set INVISIBLE rather than GONE, so it keeps its layout space
        // while the inflated TextView shows the text.
        snackbarLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            .setVisibility(View.INVISIBLE)
        val root = LayoutInflater.from(snackbarLayout.context)
            .inflate(R.layout.layout_pelnenix_snackbar, null)
        val iconImg = root.findViewById<ImageView>(R.id.snackbar_icon_img);
        val actionImg = root.findViewById<ImageView>(R.id.snackbar_action_img);
        // Only type 1 gets the check icon; every other type, including 0, 2 and 3, gets the error
        // icon.
        iconImg.setImageResource(if (type == 1) R.drawable.ic_check else R.drawable.ic_error)
        root.findViewById<TextView>(R.id.snackbar_text_tv).text = text
        // Index 0 puts the custom layout before the snackbar layout's existing children.
        snackbarLayout.addView(root, 0)


        // Types 0 to 3 map to their own colours; any other value, such as -1 or 7, falls back to
        // translucent black.
        val finalColor = when (type) {
            0 -> R.color.danube
            1 -> R.color.emerald
            2 -> R.color.persian_red
            3 -> R.color.selective_yellow
            else -> R.color.black_80_alpha
        }

        val res = snackbarLayout.context.resources
        // Only size 0 picks the large dimensions; any other value picks the small ones. The large
        // branch sets heights only, while the small branch also sets icon and arrow widths.
        if (size == 0) {
            iconImg.layoutParams.height =
                res.getDimension(
                    R.dimen.snackbar_icon_height_large
                ).toInt()
            actionImg.layoutParams.height =
                res.getDimension(
                    R.dimen.snackbar_arrow_height_large
                ).toInt()
            snackbarLayout.layoutParams.height =
                res.getDimension(
                    R.dimen.snackbar_height_large
                ).toInt()
        } else {
            iconImg.layoutParams.height =
                res.getDimension(
                    R.dimen.snackbar_icon_height_small
                ).toInt()
            iconImg.layoutParams.width =
                res.getDimension(
                    R.dimen.snackbar_icon_height_small
                ).toInt()
            actionImg.layoutParams.height =
                res.getDimension(
                    R.dimen.snackbar_arrow_height_small
                ).toInt()
            actionImg.layoutParams.width =
                res.getDimension(
                    R.dimen.snackbar_arrow_height_small
                ).toInt()
            snackbarLayout.layoutParams.height = res.getDimension(
                R.dimen.snackbar_height_small
            ).toInt()
        }

        // GONE rather than INVISIBLE, so a hidden arrow takes no room in the layout.
        actionImg.visibility = if (showArrow) View.VISIBLE else View.GONE

        // The colour is resolved with the anchor view's context, whereas the dimensions above use
        // the snackbar layout's context.
        snackbarLayout.setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                finalColor
            )
        )
    }


    fun hide() {
        snackbar.dismiss()
    }

    fun show() {
        snackbar.show()

    }

}
