/*
 * Shows a list of two-sided cards in a RecyclerView, each item sized to 80% of the list width with
 * side padding so single cards sit centred. Each holder binds text and an optional blurred Glide
 * image to both a front and a back container, then places a guideline from the side's measured
 * height. Which side is showing is kept per card id in one map shared by all holders, so a
 * recycled holder restores the right side on bind by running its flip animators instantly. A
 * short, nearly still tap on a fully visible card plays the flip animation and records the new
 * side.
 */
package com.pelnenix.prep.features.flipper

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelnenix.prep.AppResources
import com.pelnenix.prep.R
import com.pelnenix.prep.common.request.LogRequestListener
import com.pelnenix.prep.data.model.Card
import com.pelnenix.prep.data.model.CardSide
import com.pelnenix.prep.image.BlurBackgroundTransformation
import org.sufficientlysecure.htmltextview.HtmlTextView
import kotlin.math.abs

class CardFlipperAdapter(
    private val cards: List<Card>,
    private val onCardClick: (Card) -> Unit
) : RecyclerView.Adapter<CardFlipperAdapter.CardViewHolder>() {

    /**
     * Keyed by card id, true meaning the back is showing; an id that is absent counts as front. It
     * lives in the adapter, so the state outlives any one holder.
     */
    private val cardsBackVisibility: MutableMap<String, Boolean> = mutableMapOf()

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) = bindCardHolder(holder, position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createCardHolder(parent, viewType)

    fun createCardHolder(parent: ViewGroup, i: Int): CardViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.flipper_card_view_holder, parent, false)
            .apply {
                // With a 1000 px parent the item becomes 800 px wide.
                layoutParams = layoutParams.apply { width = (parent.width * .8f).toInt() }
            }

        return CardViewHolder(view, onCardClick, cardsBackVisibility)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Width is only known after layout; for a 1000 px list about 200 px is left over, giving
        // roughly 100 px on each side.
        recyclerView.doOnLayout {
            // the width left over by a card, split evenly between left and right padding
            val padding = ((1 - .8f) * recyclerView.width).toInt() / 2

            recyclerView.setPadding(
                padding, recyclerView.paddingTop, padding, recyclerView.paddingBottom
            )
        }
    }

    override fun getItemCount() = cards.size

    fun bindCardHolder(holder: CardViewHolder, i: Int) {
        holder.bindCard(cards[i])
    }

    /**
     * The animators and touch listeners are built once in init and reused for every card later
     * bound to this holder.
     */
    class CardViewHolder(
        itemView: View,
        private val onCardClick: (Card) -> Unit,
        private val cardsBackVisibility: MutableMap<String, Boolean>
    ) : RecyclerView.ViewHolder(itemView) {

        companion object {
            /**
             * One transformation instance is shared by every holder and applied to each image
             * request.
             */
            val flipConfig = BlurBackgroundTransformation(24)
        }

        private var context: Context = itemView.context

        private var frontContainer: FrameLayout =
            itemView.findViewById(AppResources.ViewIds.flipperCardFrontContainer)
        private var backContainer: FrameLayout =
            itemView.findViewById(AppResources.ViewIds.flipperCardBackContainer)

        /**
         * Set only in bindCard; flipCard and runFlipAnimations read it, so a holder must be bound
         * before it can flip.
         */
        private lateinit var card: Card
        private lateinit var frontToBackAnimation: List<AnimatorSet>
        private lateinit var backToFrontAnimation: List<AnimatorSet>

        /**
         * Both sides clip their scroll content to the view outline, so content stays inside the
         * side's shape while it rotates.
         */
        init {
            frontContainer
                .findViewById<ScrollView>(AppResources.ViewIds.flipperCardScrollRoot)
                .clipToOutline = true

            backContainer
                .findViewById<ScrollView>(AppResources.ViewIds.flipperCardScrollRoot)
                .clipToOutline = true

            setupViews()
            setTouchListeners()
        }

        fun bindCard(card: Card) {
            this.card = card

            val frontScrollRoot =
                frontContainer.findViewById<ScrollView>(AppResources.ViewIds.flipperCardScrollRoot)
            bindSide(frontScrollRoot, card.content?.front)

            val backScrollRoot =
                backContainer.findViewById<ScrollView>(AppResources.ViewIds.flipperCardScrollRoot)
            // A null content or side leaves both the image and the text hidden for that side.
            bindSide(backScrollRoot, card.content?.back)

            // Snaps this holder to the side recorded for the new card, undoing whatever side the
            // previous card left it on.
            runFlipAnimations()
        }

        private fun bindSide(sideView: View, side: CardSide?) {
            val cardImageView = sideView.findViewById<ImageView>(AppResources.ViewIds.flipperCardImage)
            val cardTextView = sideView.findViewById<HtmlTextView>(AppResources.ViewIds.flipperCardText)
            val guidelineSetter = GuidelineSetter(sideView)

            // These read visibility after it is assigned below, so they classify what the side
            // will show.
            fun isImageShowing() = cardImageView.isVisible && !cardTextView.isVisible
            fun isTextShowing() = !cardImageView.isVisible && cardTextView.isVisible
            fun isBothShowing() = cardImageView.isVisible && cardTextView.isVisible

            val imageUrl = side?.image?.fullUrl
            cardImageView.isVisible = !imageUrl.isNullOrBlank()

            val text = side?.text
            if (!text.isNullOrBlank())  {
                cardTextView.isVisible = true
                cardTextView.setHtml(text)
                cardTextView.movementMethod = null // disable scroll in textView
            } else {
                cardTextView.isVisible = false
            }

            when {
                isBothShowing() ->
                    sideView.post {
                        guidelineSetter.setGuidelinePosition(ScrollPosition.MIDDLE)
                        // The non-null assertion holds because the image view is visible only for
                        // a non-blank URL.
                        loadImageInto(imageUrl!!, cardImageView)
                    }

                isImageShowing() ->
                    sideView.post {
                        guidelineSetter.setGuidelinePosition(ScrollPosition.BOTTOM)
                        loadImageInto(imageUrl!!, cardImageView)
                    }

                isTextShowing() ->
                    sideView.post { guidelineSetter.setGuidelinePosition(ScrollPosition.TOP) }
            }

        }

        /**
         * A placeholder shows until the image arrives, results are disk-cached, and the listener
         * logs the request outcome.
         */
        private fun loadImageInto(url: String, view: ImageView) {
            view.post {
                Glide.with(itemView.context)
                    .load(url)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_image_placeholder)
                            .transform(flipConfig)
                    )
                    .listener(LogRequestListener())
                    .into(view)
            }
        }

        private fun setTouchListeners() {
            frontContainer.findViewById<ScrollView>(AppResources.ViewIds.flipperCardScrollRoot)
                .setOnTouchListener(CardTouchListener())

            backContainer.findViewById<ScrollView>(AppResources.ViewIds.flipperCardScrollRoot)
                .setOnTouchListener(CardTouchListener())
        }

        private fun setupViews() {
            createAnimators()
            applyCameraDistance()
        }

        private fun isBackShowing(card: Card): Boolean {
            return cardsBackVisibility[card.id] ?: false
        }

        /**
         * Calling end right after start jumps each set to its final values with no visible motion,
         * and end listeners still fire, bringing the showing container to the front.
         */
        private fun runFlipAnimations() {
            val animations = if (isBackShowing(card))
                frontToBackAnimation
            else backToFrontAnimation

            animations.forEach { set ->
                set.start()
                set.end()
            }

        }

        @SuppressLint("all")
        private fun createAnimators() {
            // Each animator resource is expected to hold a set; the cast fails at inflation
            // otherwise.
            val animatorLoader = { res: Int ->
                AnimatorInflater.loadAnimator(context, res) as AnimatorSet
            }

            // Front-to-back pairs the front rotating out with the back rotating in; the back is
            // raised to the top once its animation ends.
            val animationFront = animatorLoader(R.animator.flip_card_front_out_animation).apply {
                setTarget(frontContainer)
            }
            val animationBack = animatorLoader(R.animator.flip_card_front_in_animation).apply {
                setTarget(backContainer)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        backContainer.bringToFront()
                    }
                })
            }

            // Back-to-front uses the reverse pair, and the end listener below raises the front
            // container.
            val animatorBack = animatorLoader(R.animator.flip_card_back_out_animation)
            val animatorFront = animatorLoader(R.animator.flip_card_back_in_animation)

            animatorBack.setTarget(backContainer)
            animatorFront.setTarget(frontContainer)

            animatorFront.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    frontContainer.bringToFront()
                }
            })

            frontToBackAnimation = listOf(
                animationFront,
                animationBack
            )

            backToFrontAnimation = listOf(
                animatorBack,
                animatorFront
            )
        }

        private fun applyCameraDistance() {
            // With density 2 this gives 18000; a large camera distance keeps the 3D rotation from
            // looking heavily distorted up close.
            val distance = context.resources.displayMetrics.density.times(9000)

            frontContainer.cameraDistance = distance
            backContainer.cameraDistance = distance
        }

        enum class ScrollPosition {
            TOP,
            MIDDLE,
            BOTTOM
        }

        /**
         * With completelyVisible true and end points not accepted, only a card lying fully inside
         * the list passes; a detached view gives false.
         */
        private fun isVisibleInRecycler(): Boolean {
            return (itemView.parent as? RecyclerView)
                ?.layoutManager
                ?.isViewPartiallyVisible(itemView, true, false) ?: false
        }

        /**
         * The click callback runs before the flip, then the opposite of the current side is stored
         * so the next tap reverses it.
         */
        private fun flipCard() {
            onCardClick(card)

            val id = card.id
            val anim = if (!isBackShowing(card))
                frontToBackAnimation to true else
                backToFrontAnimation to false

            FlipAnimationStarter.startAll(anim.first)
            cardsBackVisibility[id] = anim.second
        }

        private object FlipAnimationStarter {
            /**
             * Unlike runFlipAnimations, the sets are started without ending them, so the rotation
             * actually plays out.
             */
            fun startAll(flipAnimation: List<AnimatorSet>) = with(flipAnimation) {
                forEach { anim -> anim.start() }
            }
        }

        private class GuidelineSetter(private val cardRoot: View) {
            fun setGuidelinePosition(position: ScrollPosition) {
                // For a side 600 px tall, MIDDLE puts the guideline at 300 and BOTTOM at 600.
                val guidelineBegin = when (position) {
                    ScrollPosition.TOP -> 0
                    ScrollPosition.MIDDLE -> cardRoot.height / 2
                    ScrollPosition.BOTTOM -> cardRoot.height
                }

                // Setting the minimum height to the side's height makes the content fill at least
                // the visible card even when the text is short.
                cardRoot.findViewById<ConstraintLayout>(AppResources.ViewIds.flipperCardConstraintContainer)
                    .minHeight = cardRoot.height

                cardRoot.findViewById<Guideline>(AppResources.ViewIds.flipperCardGuideline)
                    .setGuidelineBegin(guidelineBegin)
            }

        }

        /**
         * Inner, so it can reach the holder's card, flip logic and visibility check.
         */
        inner class CardTouchListener : View.OnTouchListener {
            private var downTime = 0L
            private var upY = 0f
            private var downY = 0f

            /**
             * Compared against MotionEvent y values, so the limit is 20 pixels, not
             * density-scaled.
             */
            private val touchSlop = 20f

            override fun onTouch(view: View, event: MotionEvent) = when (event.action) {
                // store actual time when you touch on
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    downY = event.y

                    // Returning false leaves the down event to the ScrollView so scrolling keeps
                    // working.
                    false
                }
                // flip the card on a short tap that hardly moved
                MotionEvent.ACTION_UP -> {
                    val currentTime = System.currentTimeMillis()

                    val touchDeltaTime = currentTime - downTime
                    upY = event.y

                    // Only vertical movement is measured; a horizontal drag of any length still
                    // passes the slop test.
                    val deltaY = downY - upY

                    fun isTouchSlop(value: Float) = abs(value) < touchSlop
                    // A tap must last under 200 ms; for example 150 ms with a 5 px drift flips,
                    // 250 ms does not.
                    fun isDeltaTimeIdle() = touchDeltaTime < 200f

                    // play flip action with click on view
                    if (isDeltaTimeIdle() && isTouchSlop(deltaY) && isVisibleInRecycler()) {
                        flipCard()
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }
        }
    }
}
