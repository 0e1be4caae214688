/*
 * Drives a deck screen by loading one deck into read-only deck and error streams and reporting
 * load progress through loadTracker. It also logs analytics for each tap and sends one-shot
 * DeckUiAction values through editorEvent to tell the view what to show. Edit and copy both pass
 * through the same login check, so a guest gets the guest dialog instead of the editor. Deletion
 * runs on a private coroutine scope tied to viewModelJob, which onCleared cancels, and it keeps
 * loadTracker balanced on both success and failure.
 */
package com.pelnenix.prep.features.deck

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelnenix.prep.common.app.livedata.Event
import com.pelnenix.prep.common.app.livedata.LiveDataImmutableKt.toImmutable
import com.pelnenix.prep.common.util.AnalyticsEvent
import com.pelnenix.prep.common.util.ui.SignUpWallEvent
import com.pelnenix.prep.common.util.AnalyticsKt.logEvent
import com.pelnenix.prep.data.DeckRepository
import com.pelnenix.prep.data.RecentActivityRepository
import com.pelnenix.prep.data.model.Deck
import com.pelnenix.prep.resource.ResourceStatus
import com.pelnenix.prep.resource.ObserveProgressKt.observeProgress
import com.pelnenix.sdk.analytics.AnalyticsManager
import com.pelnenix.sdk.auth.UserService
import com.pelnenix.sdk.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeckViewModel(
    private val deckRepository: DeckRepository,
    private val recentActivityRepository: RecentActivityRepository,
    private val analyticsService: AnalyticsManager,
    private val userService: UserService
) : ViewModel() {

    /**
     * Written only by the resource that loadDeck attaches, taking that resource's data on each
     * emission.
     */
    private val deckLiveData = MediatorLiveData<Deck?>()
    val deck: LiveData<Deck?> = toImmutable(deckLiveData)

    /**
     * Set to null whenever the latest emission's status is not an Error, so a later success clears
     * an earlier error.
     */
    private val errorLiveData = MediatorLiveData<Throwable?>()
    val error: LiveData<Throwable?> = toImmutable(errorLiveData)

    val loadTracker = InProgressLiveData()

    /**
     * Each action is wrapped in a new Event and sent with postValue, so the action can be posted
     * from any thread.
     */
    private val editorEventLiveData = MutableLiveData<Event<DeckUiAction>>()
    val editorEvent: LiveData<Event<DeckUiAction>> = toImmutable(editorEventLiveData)

    /**
     * One resource feeds deck, error and loadTracker together. Calling this again adds a new
     * resource, and the earlier ones stay attached as sources too.
     */
    fun loadDeck(deckId: String) {
        val loadDataResource = deckRepository.getDeck(deckId, true)
        deckLiveData.addSource(loadDataResource) { deckLiveData.value = it.data }
        errorLiveData.addSource(loadDataResource) { errorLiveData.value = (it.status as? ResourceStatus.Status.Error)?.error }
        observeProgress(loadDataResource, loadTracker)
    }

    fun onStudyClicked() {
        trackEvent(DeckEvents.StudyButtonTapEvent())
    }

    fun onCopyClicked() {
        trackEvent(DeckEvents.DeckSettingsTapEvent("copy"))
        openEditorOrShowGuestDialog()
    }

    fun onEditClicked() {
        trackEvent(DeckEvents.DeckSettingsTapEvent("edit"))
        openEditorOrShowGuestDialog()
    }

    /**
     * Guests also log a forced sign-up wall event before the dialog action is posted.
     */
    private fun openEditorOrShowGuestDialog() {
        if (userService.isLoggedIn) {
            editorEventLiveData.postValue(Event(DeckUiAction.OpenEditor))
        } else {
            trackEvent(SignUpWallEvent.ForceSignUpEvent("hpCreate"))
            editorEventLiveData.postValue(Event(DeckUiAction.ShowGuestModeDialog))
        }
    }

    /**
     * Does nothing until a deck has loaded, and deletes by the id of the deck held at the moment
     * of the tap.
     */
    fun onConfirmDeleteClicked() {
        deckLiveData.value?.let {
            // Incremented before launching so progress shows at once. A failed delete, or the
            // refresh after a delete that succeeded, decrements it.
            loadTracker.increment()
            viewModelScope.launch {
                try {
                    deckRepository.deleteDeck(it.id)
                    trackEvent(DeckEvents.DeckDeletedEvent())
                    // If refreshing recent activity fails, the error is only logged, so the delete
                    // still counts as a success and the close action is still posted.
                    try {
                        recentActivityRepository.fetchRecentActivity()
                    } catch (e: Exception) {
                        Logger.e(e)
                    } finally {
                        // The finally block runs whether or not the refresh throws, so it balances
                        // the increment made before launch.
                        loadTracker.decrement()
                    }
                    editorEventLiveData.postValue(Event(DeckUiAction.CloseOnDeleteDeckSuccess))
                } catch (e: Exception) {
                    trackEvent(DeckEvents.DeckDeleteFailedEvent())
                    Logger.e(e)
                    editorEventLiveData.postValue(Event(DeckUiAction.ShowDeleteDeckError))
                    loadTracker.decrement()
                }
            }
        }
    }

    fun onFlashcardsClicked() {
        trackEvent(SignUpWallEvent.SignUpCtaEvent("hpCreate"))
    }

    fun onQuizClicked() {
        trackEvent(SignUpWallEvent.SignUpDismissEvent("hpCreate"))
    }

    /**
     * Public so the view can log its own events through the same AnalyticsManager.
     */
    fun trackEvent(event: AnalyticsEvent) {
        logEvent(analyticsService, event)
    }

    enum class DeckUiAction {
        OpenEditor, ShowGuestModeDialog,
        CloseOnDeleteDeckSuccess, ShowDeleteDeckError
    }

    companion object

    private val viewModelJob = Job()
    /**
     * Runs on Main, so the launched delete block runs on the main thread. Cancelling viewModelJob
     * in onCleared stops any delete still pending.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
