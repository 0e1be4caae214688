/*
 * Shows a book in one of four layouts, picked once in init from the bookSize XML attribute and
 * inflated into this FrameLayout. setBookInfo then chooses between a cover image, a title, or a
 * bare placeholder. It does this by toggling two groups of views through
 * setVisibilityToCoverLayout.
 */
package com.pelnenix.uicomponents.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnenix.uicomponents.R

class PelnenixBookView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {
    /**
     * 1 selects medium, 2 small, 3 mini; 0 or any other value selects the large layout.
     */
    private var bookSize: Int = 0

    init {
        // Load attributes
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.PelnenixBookView, 0, 0
        )
        try {
            bookSize = typedArray.getInteger(R.styleable.PelnenixBookView_bookSize, 0)
        } finally {
            // Recycling in finally releases the typed array even if reading the attribute throws.
            typedArray.recycle()
        }

        // Inflate xml layout
        View.inflate(
            context, when (bookSize) {
                1 -> R.layout.layout_book_medium
                2 -> R.layout.layout_book_small
                3 -> R.layout.layout_book_mini
                else -> R.layout.layout_book_large
            }, this
        )
    }

    private fun hideBookTitle() {
        setVisibilityToCoverLayout(false)
        // The safe call skips the title when the inflated layout has no view with this id.
        findViewById<TextView>(R.id.bookTitleTV)?.visibility = View.GONE
    }

    /**
     * true shows bookCoverImg and solutionsTopTV and hides middleLayout and bookTopIconImg; false
     * does the reverse. These lookups are not null-checked, so all four ids must exist in
     * whichever layout was inflated.
     */
    private fun setVisibilityToCoverLayout(shouldShowCover: Boolean) {
        findViewById<ImageView>(R.id.bookCoverImg).visibility =
            if (shouldShowCover) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.solutionsTopTV).visibility =
            if (shouldShowCover) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.middleLayout).visibility =
            if (!shouldShowCover) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.bookTopIconImg).visibility =
            if (!shouldShowCover) View.VISIBLE else View.GONE
    }

    private fun setupBookWithCover(bookCover: Bitmap) {
        setVisibilityToCoverLayout(true)
        findViewById<ImageView>(R.id.bookCoverImg).setImageBitmap(bookCover)
    }

    private fun setupBookWithTitle(bookTitle: String) {
        setVisibilityToCoverLayout(false)
        findViewById<TextView>(R.id.bookTitleTV).text = bookTitle
    }

    /**
     * A non-null cover always wins. A title is used only when it is non-empty and bookSize is
     * neither 2 nor 3. For example, bookSize 3 with title "A" and no cover ends in hideBookTitle,
     * as does an empty title at any size.
     */
    fun setBookInfo(bookTitle: String = "", bookCover: Bitmap? = null) {
        if (bookCover != null) {
            setupBookWithCover(bookCover)
        } else if (bookTitle.isNotEmpty() && bookSize != 2 && bookSize != 3) {
            setupBookWithTitle(bookTitle)
        } else {
            hideBookTitle()
        }
    }
}
