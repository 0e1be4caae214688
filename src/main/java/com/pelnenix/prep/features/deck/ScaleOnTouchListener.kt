/*
 * A RecyclerView item touch listener that shrinks the touched child to scale when pressed. It
 * restores the child when the finger lifts, the gesture is cancelled, or the finger moves
 * vertically past the slop. It always returns false from interception, so scrolling and clicks go
 * on as usual while it only watches. pressedView and startY carry one press across its events.
 */
package com.pelnenix.prep.features.deck

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScaleOnTouchListener(private val scale: Float = 0.97f,
                           private val duration: Long = 300,
                           private val slopThreshold: Int = 20) : RecyclerView.SimpleOnItemTouchListener() {

    /**
     * A value of -1 means no press is being tracked, which is the state the release path restores.
     */
    private var startY: Float = -1f

    private var pressedView: View? = null

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {

        if (e.action == MotionEvent.ACTION_DOWN ||
                e.action == MotionEvent.ACTION_UP ||
                e.action == MotionEvent.ACTION_MOVE ||
                e.action == MotionEvent.ACTION_CANCEL
        ) {
            // Only ACTION_DOWN looks up a child under the finger. Later events reuse the child
            // pressed then, and they are ignored when there is none.
            val view = if (e.action == MotionEvent.ACTION_DOWN) rv.findChildViewUnder(e.x, e.y) else pressedView
            if (view != null) {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    animateScale(view, scale)
                    startY = e.y
                    pressedView = view
                }
                // Only vertical distance counts. For example, a press at y 100 with a converted
                // threshold of 40 px is released by a move to y 150, since the delta is 50. On
                // ACTION_DOWN itself the delta is 0, so the press is never released on the same
                // event.
                val slopIsReached = if (startY >= 0) {
                    val delta = Math.abs(startY - e.y)
                    // slopThreshold is passed through dpToPx with the RecyclerView's context
                    // before comparing it with the pixel delta.
                    val threshold = DimensionsKt.dpToPx(rv.context, slopThreshold)
                    delta > threshold
                } else false
                if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL ||
                        (e.action == MotionEvent.ACTION_MOVE && slopIsReached)) {
                    animateScale(view, 1f)
                    startY = -1f
                    pressedView = null
                }
            }
        }
        return false
    }

    private fun animateScale(view: View, scale: Float) {
        view.clearAnimation()
        // Starts from the current scaleY, so a release during the press animation reverses from
        // wherever the shrink has reached.
        ValueAnimator.ofFloat(view.scaleY, scale).run {
            addUpdateListener(ScaleUpdateListener(view))
            duration = this@ScaleOnTouchListener.duration
            start()
        }
    }

    /**
     * Applies the one animated value to both axes so the view scales evenly.
     */
    private class ScaleUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            view.scaleX = animator.animatedValue as Float
            view.scaleY = animator.animatedValue as Float
        }
    }
}
