/*
 * Runs deck searches for the search screen and exposes their outcome as LiveData. The caller
 * stores text with setQuery and then calls searchDecks, which reads that text and launches a
 * search on a main-thread scope tied to this ViewModel. Each finished search posts Result,
 * EmptyResult or ErrorResult, and an observer on the same state turns these into analytics events.
 */
package com.pelnenix.prep.features.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.pelnenix.prep.common.app.livedata.LiveDataImmutableKt.toImmutable
import com.pelnenix.prep.common.util.AnalyticsKt.logEvent
import com.pelnenix.prep.features.deck.InProgressLiveData
import com.pelnenix.prep.features.search.SearchEvent.ErrorMessageViewEvent
import com.pelnenix.prep.features.search.SearchEvent.NoDecksViewEvent
import com.pelnenix.prep.features.search.SearchEvent.ResultsPageViewEvent
import com.pelnenix.prep.features.search.SearchEvent.SearchInitiatedEvent
import com.pelnenix.prep.features.search.SearchResult.EmptyResult
import com.pelnenix.prep.features.search.SearchResult.ErrorResult
import com.pelnenix.prep.features.search.SearchResult.Idle
import com.pelnenix.prep.features.search.SearchResult.Result
import com.pelnenix.sdk.analytics.AnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchFragmentViewModel(
        private val searchDeckRepository: SearchDeckRepository,
        private val analyticsService: AnalyticsManager
) : ViewModel() {

    private val mutableState = MutableLiveData<SearchResult>()
    val uiState: LiveData<SearchResult> = toImmutable(mutableState)
    val deckList = InProgressLiveData()

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Starts empty, so calling searchDecks before setQuery launches no search.
     */
    private var currentQuery = ""

    init {
        // This is set before the observer attaches. observeForever delivers Idle at once, and Idle
        // matches no branch, so no event is logged.
        mutableState.value = Idle.INSTANCE
        observeState()
    }

    private fun observeState() {
        mutableState.observeForever { result ->
            when (result) {
                is Result -> trackEvent(ResultsPageViewEvent())
                is EmptyResult -> trackEvent(NoDecksViewEvent())
                is ErrorResult -> trackEvent(ErrorMessageViewEvent())
            }
        }
    }

    fun setQuery(query: String) {
        currentQuery = query
    }

    fun searchDecks() {
        // Captured once, so the search and its result keep this query even if setQuery runs again
        // meanwhile.
        val query = currentQuery
        if (query.isQueryNotBlank()) {
            scope.launch {
                try {
                    deckList.increment()
                    val decks = searchDeckRepository.searchDecks(query)
                    // Zero decks gives EmptyResult, e.g. "kotlin" with three matching decks gives
                    // Result("kotlin", decks).
                    mutableState.postValue(when {
                        decks.isNotEmpty() -> Result(query, decks)
                        else -> EmptyResult(query)
                    })

                } catch (e: Exception) {
                    mutableState.postValue(ErrorResult(e))
                } finally {
                    // Runs on success and on failure, balancing the increment.
                    deckList.decrement()
                }
            }
        }
        // Logged on every call, even for blank queries that start no search.
        trackEvent(SearchInitiatedEvent())
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the scope's job, stopping any search still running.
        job.cancel()
    }

    private fun String.isQueryNotBlank() = !this.isBlank()
    fun trackEvent(event: SearchEvent) = logEvent(analyticsService, event)
}
