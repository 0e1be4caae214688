/*
 * An HtmlTextView that shows at most the line count set when it was built and animates its height
 * to reveal the full text. onMeasure measures the text twice, once at the collapsed line limit and
 * once with no limit, and caches both heights until the text or width changes. It then reports the
 * height for the current state and derives whether expanding would show more. expand and collapse
 * animate the layout params height between the two cached heights, and onMeasure steps aside while
 * isAnimating so the animated height takes effect. The listener hears only real changes to
 * expanded or expandable.
 */
package com.pelnenix.prep.features.deck

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import org.sufficientlysecure.htmltextview.HtmlTextView

class ExpandableHtmlTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : HtmlTextView(context, attrs, defStyle) {

    // region View state

    var expanded = false
        /**
         * Changes only through expand and collapse, and it notifies the listener only when the
         * value actually flips.
         */
        private set(value) {
            if (field != value) {
                field = value
                listener?.onExpandedChanged(this, value)
            }
        }

    var expandable = false
        /**
         * Recomputed on every non-animating measure. It notifies the listener only when the value
         * actually flips.
         */
        private set(value) {
            if (field != value) {
                field = value
                listener?.onExpandableChanged(this, value)
            }
        }

    var animationDuration: Long = 300L

    var animationInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator()

    var listener: ExpandableListener? = null

    private var isAnimating = false

    /**
     * Collapsed height based on the collapsedMaxLines
     */
    private var collapsedHeight = 0

    /**
     * Expanded height, displaying all the lines
     */
    private var expandedHeight = 0

    /**
     * Highest number of lines for the text when collapses
     */
    private val collapsedMaxLines = maxLines

    /**
     * Forces both heights to be measured again. The setText and onSizeChanged overrides set it
     * back to true.
     */
    private var needsMeasure = true

    // endregion

    init {
        setRemoveTrailingWhiteSpace(true)
    }

    // region View

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // While animating, the layout params drive the height
        if (isAnimating) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        if (needsMeasure) {
            // measure in collapsed state
            maxLines = collapsedMaxLines
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // For example, with collapsedMaxLines at 3 and text needing 5 lines, collapsedHeight
            // covers 3 lines and expandedHeight covers 5, so expandable is true. With text of 2
            // lines both heights match and expandable is false.
            collapsedHeight = measuredHeight
            // measure in expanded (full text - maxLines)
            maxLines = Int.MAX_VALUE
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            expandedHeight = measuredHeight
            needsMeasure = false
        }

        // Assert the current state: sets maxLines and height
        maxLines = if (expanded) Int.MAX_VALUE else collapsedMaxLines
        // Overrides the height the last super.onMeasure call produced, which was the unlimited one
        // when a remeasure just ran.
        setMeasuredDimension(measuredWidth, if (expanded) expandedHeight else collapsedHeight)
        // Assert if text is expandable
        expandable = collapsedHeight < expandedHeight
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new width rewraps the text, so the cached heights are stale. The next measure pass
        // recomputes them.
        if (w != oldw) needsMeasure = true
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        needsMeasure = true
        super.setText(text, type)
    }

    // endregion

    // region Public method

    fun expand(): Boolean {
        return if (!expanded && !isAnimating) {
            // Lifts the line limit before the height grows so the extra lines are laid out and
            // revealed as the view gets taller.
            maxLines = Int.MAX_VALUE
            animateHeight(collapsedHeight, expandedHeight)
            // Set at once rather than when the animation ends, so a second call during the
            // animation is refused by the isAnimating check.
            expanded = true
            true
        } else {
            false
        }
    }

    fun collapse(): Boolean {
        // Refused when collapsedMaxLines is negative, because there is no line count to return to.
        return if (expanded && !isAnimating && collapsedMaxLines >= 0) {
            animateHeight(expandedHeight, collapsedHeight) {
                // The line limit is restored only after the height has shrunk, so text is not cut
                // off while the view is still tall.
                maxLines = collapsedMaxLines
            }
            expanded = false
            true
        } else {
            false
        }
    }

    // endregion

    // region Helper methods

    /**
     * Animate view by changing layout params height
     * after the animation invoke the onEnd callback
     */
    private fun animateHeight(from: Int, to: Int, onEnd: (() -> Unit)? = null) {
        isAnimating = true
        val anim = ValueAnimator.ofInt(from, to).apply {
            // Assigning layoutParams each frame requests a new layout at the animated height.
            addUpdateListener { layoutParams = layoutParams.apply { height = it.animatedValue as Int } }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    // Back to WRAP_CONTENT so that, with isAnimating now false, onMeasure's cached
                    // height for the new state sizes the view.
                    layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                    onEnd?.invoke()
                }
            })
        }
        anim.interpolator = animationInterpolator
        anim.duration = animationDuration
        anim.start()
    }

    // endregion

    // region ExpandableListener

    interface ExpandableListener {
        fun onExpandedChanged(view: ExpandableHtmlTextView, expanded: Boolean)
        fun onExpandableChanged(view: ExpandableHtmlTextView, expandable: Boolean)
    }

    // endregion
}
