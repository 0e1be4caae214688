/*
 * Loads one deck for the flipper screen, starts a study session once the deck arrives, and ends
 * that session when the user finishes. getDeck feeds the repository's deck through take(…, 1) into
 * mutableDeck via a DeckObserver. The observer launches a coroutine on the main-dispatcher scope
 * that starts the session, stores the response in session, and then refreshes recent activity.
 * updateMaxCardPosition records the furthest card reached, and finishSession reports it before
 * ending the stored session.
 */
package com.pelnenix.prep.features.flipper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.pelnenix.prep.common.app.livedata.LiveDataOperatorsKt.take
import com.pelnenix.prep.data.DeckRepository
import com.pelnenix.prep.data.RecentActivityRepository
import com.pelnenix.prep.data.model.Card
import com.pelnenix.prep.data.model.CreateFlipperSessionResponse
import com.pelnenix.prep.data.model.Deck
import com.pelnenix.prep.resource.Resource
import com.pelnenix.sdk.auth.UserService
import com.pelnenix.sdk.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class FlipperViewModel(
    private val deckRepository: DeckRepository,
    private val flipperAnalytics: FlipperAnalytics,
    private val recentActivityRepository: RecentActivityRepository,
    private val userService: UserService
) : ViewModel() {
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    var session: CreateFlipperSessionResponse? = null
    /**
     * Highest card position reported so far. It starts at 1 and only grows, so reports of 3, 2 and
     * 5 leave 5.
     */
    private var maxCardPosition = 1

    val mutableDeck = MediatorLiveData<Deck>()
    val deck: LiveData<Deck>
        get() = mutableDeck

    private inner class DeckObserver(private val deckId: String) : Observer<Resource<Deck>> {
        override fun onChanged(t: Resource<Deck>) {
            // The value is set even when data is null, so a resource without data clears the deck.
            mutableDeck.value = t.data

            if (t.data != null) {
                scope.launch {
                    try {
                        mutableDeck.value?.let {
                            // Any exception from starting the session or fetching activity is
                            // logged, not rethrown. A failed start leaves session at its earlier
                            // value, which is null at first.
                            session = recentActivityRepository.startStudySession(deckId, it.numCards, "ORDERED", "FRONT")
                        }
                        recentActivityRepository.fetchRecentActivity()
                    } catch (e: Exception) {
                        Logger.e(e)
                    }
                }
            }
        }
    }

    fun getDeck(deckId: String) {
        with(mutableDeck) {
            // Each call adds a new source with its own DeckObserver, so the session is started for
            // the deckId passed here.
            take(deckRepository.getDeck(deckId, false), 1).let {
                addSource(it, DeckObserver(deckId))
            }
        }
    }

    fun updateMaxCardPosition(position: Int) {
        if (position > maxCardPosition) {
            maxCardPosition = position
        }
    }

    fun logCardView(card: Card) {
        flipperAnalytics.logCardTap(card)
    }

    fun finishSession() {
        // Does nothing until a deck has loaded, so neither the analytics event nor the session end
        // happens.
        mutableDeck.value?.let { deck ->
            flipperAnalytics.logDoneTap(deck, maxCardPosition)
            endFlipperSession()
        }
    }

    private fun endFlipperSession() {
        scope.launch {
            try {
                // If no session was started, no end request is sent.
                session?.let {
                    recentActivityRepository.endStudySession(it.id)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }
}
