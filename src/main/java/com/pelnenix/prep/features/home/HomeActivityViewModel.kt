/*
 * Holds the home screen's sign-in state, navigation actions, create-button state and recent-deck
 * list. Sign-in state comes from UserService in init, and SignInNotifier callbacks update it
 * afterwards. decks combines the recent-activity loader's data with that state, so signed-out
 * users see an empty list. fetchRecentActivity wraps each refresh in increment/decrement calls on
 * an in-progress tracker whose loading flag drives createButtonState. As a LifecycleObserver, the
 * view model refreshes on start when logged in; onCleared removes the listener and cancels the
 * job.
 */
package com.pelnenix.prep.features.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.pelnenix.prep.common.app.SignInNotifier
import com.pelnenix.prep.common.app.livedata.LiveDataCombiner
import com.pelnenix.prep.common.app.livedata.LiveDataOperatorsKt.map
import com.pelnenix.prep.common.app.livedata.LiveDataImmutableKt.toImmutable
import com.pelnenix.prep.common.app.di.DispatcherProvider
import com.pelnenix.prep.common.util.AnalyticsEvent
import com.pelnenix.prep.common.util.ui.SignUpWallEvent
import com.pelnenix.prep.common.util.AnalyticsKt.logEvent
import com.pelnenix.prep.data.RecentActivityRepository
import com.pelnenix.prep.data.model.DeckMetadata
import com.pelnenix.prep.features.tabbar.TabBarEvents
import com.pelnenix.prep.features.deck.InProgressLiveData
import com.pelnenix.sdk.analytics.AnalyticsManager
import com.pelnenix.sdk.auth.UserService
import com.pelnenix.sdk.auth.api.AuthServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeActivityViewModel(
    val userServices: UserService,
    private val authServices: AuthServices,
    private val analyticsService: AnalyticsManager,
    recentActivityRepository: RecentActivityRepository,
    private val signInNotifier: SignInNotifier,
    private val prepCoroutine: DispatcherProvider

) : ViewModel(), LifecycleObserver, SignInNotifier.SignInListener {
    /**
     * States that describe the sign in state of the user
     */
    enum class SignInState {
        SignedIn,
        SignedOut
    }
    enum class CreateButtonState {
        Idle,
        First,
        Secondary
    }
    enum class HomeAction {
        ShowGuestModeDialog,
        OpenCreateDeck,
        OpenSearch,
    }
    /**
     * The decks combiner sets this true once signed-in activity data arrives, and onSignedIn
     * resets it to false. It chooses between the First and Secondary create-button states.
     */
    private var signedInOnce = false
    private val mutableSignInState: MutableLiveData<SignInState> = MutableLiveData()
    val signInState = toImmutable(mutableSignInState)
    private val mutableActions = MutableLiveData<HomeAction>()
    val actions = toImmutable(mutableActions)

    /**
     * Tracks whether recent activity is being loaded
     */
    private val deckMetadataCache = InProgressLiveData()
    /**
     * Loading with signedInOnce false gives First, loading after activity has arrived gives
     * Secondary, and not loading gives Idle. signedInOnce is read only when the loading flag
     * emits, so changing it alone does not re-emit.
     */
    val createButtonState = map(deckMetadataCache) { isLoading ->
        if (isLoading) {
            if (signedInOnce) {
                CreateButtonState.Secondary
            } else {
                CreateButtonState.First
            }
        } else {
            CreateButtonState.Idle
        }
    }

    private val recentActivityLoader = recentActivityRepository.observeRecentActivity()

    /**
     * Recent decks that have a title and cards, empty when signed out
     */
    val decks = LiveDataCombiner.combine(map(recentActivityLoader.observe(true)) { it.data }, signInState) { activity, signInState ->
        when(signInState) {
                // A null sign-in state, before any value is set, is treated the same as signed
                // out.
                SignInState.SignedOut, null -> emptyList()
                SignInState.SignedIn -> {
                    // Only non-null activity marks the user as having loaded data since the last
                    // sign-in.
                    if (activity != null) signedInOnce = true
                    // Decks with an empty title or zero cards are dropped. Missing activity or a
                    // missing deck list yields an empty list.
                    activity?.decks?.filter { !it.title.isEmpty() && it.numCards > 0 } ?: emptyList()
                }
            }
        }

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    init {
        // Set synchronously here so signInState has a value before the first observer attaches.
        // Later changes arrive through postValue in the listener callbacks.
        mutableSignInState.value = if (userServices.isLoggedIn()) SignInState.SignedIn else SignInState.SignedOut
        signInNotifier.addSignInListener(this)
    }
    override fun onCleared() {
        // Pairs with addSignInListener in init so the notifier stops calling back into this
        // cleared instance.
        signInNotifier.removeSignInListener(this)
        job.cancel()
    }

    override fun onSignedIn() {
        // postValue applies the state later on the main thread. Resetting signedInOnce makes the
        // next load show First until activity data arrives.
        mutableSignInState.postValue(SignInState.SignedIn)
        signedInOnce = false
        fetchRecentActivity()
    }

    override fun onSignedOut() {
        mutableSignInState.postValue(SignInState.SignedOut)
    }

    fun signOut(activity: FragmentActivity) {
        // Sign-out runs on the background dispatcher. The resulting SignedOut state comes back
        // through onSignedOut.
        prepCoroutine.backgroundDispatcher.launch {
            authServices.signOut(activity)
        }
    }

    fun onCreateClicked() {
        trackEvent(TabBarEvents.TabTapEvent("create"))
        onCreateDeck()
    }

    fun onCreateDeck() {
        // Logged-out users get the guest-mode dialog, and a forced sign-up event is logged for
        // them.
        val action = if (userServices.isLoggedIn()) {
            HomeAction.OpenCreateDeck
        }
        else {
            trackEvent(SignUpWallEvent.ForceSignUpEvent("createTab"))
            HomeAction.ShowGuestModeDialog
        }

        mutableActions.postValue(action)
    }

    fun onSearchClicked() {
        // Actions go through postValue, so a later post can replace one that observers have not
        // yet received.
        mutableActions.postValue(HomeAction.OpenSearch)
    }

    fun onCreateTabFlashcards() {
        trackEvent(SignUpWallEvent.SignUpCtaEvent("createTab"))
    }

    fun onCreateTabQuiz() {
        trackEvent(SignUpWallEvent.SignUpDismissEvent("createTab"))
    }

    fun onReset() {}

    private fun trackEvent(event: AnalyticsEvent) {
        logEvent(analyticsService, event)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Signed-out users are not refreshed on start.
        if (userServices.isLoggedIn()) {
            fetchRecentActivity()
        }
    }

    fun fetchRecentActivity() {
        // Incrementing before launch raises the loading flag at once. The matching decrement runs
        // after refresh returns.
        deckMetadataCache.increment()
        scope.launch {
            recentActivityLoader.refresh()
            deckMetadataCache.decrement()
        }
    }
}
