/*
 * Holds the deck being edited as LiveData and turns UI actions into new deck copies, navigation
 * events, result events and analytics events. openDeck runs first: it posts the mode and either
 * builds a blank one-card deck or loads one from deckRepository, and both paths record the
 * starting deck in currentDeck. Each card edit copies the card list, changes the copy and posts a
 * deck copy whose numCards matches the new size, while cards and titleValid follow the deck
 * through Transformations.map. Unsaved changes are found by comparing currentDeck with the live
 * deck. Saving runs in a main-dispatcher coroutine that counts progress in deckState and ends with
 * a deckResult event.
 */
package com.pelnenix.prep.features.editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.pelnenix.prep.common.app.livedata.Event
import com.pelnenix.prep.common.app.livedata.LiveDataOperatorsKt.take
import com.pelnenix.prep.common.app.livedata.LiveDataImmutableKt.toImmutable
import com.pelnenix.prep.common.util.ZipNonNullKt.letBoth
import com.pelnenix.prep.common.util.AnalyticsKt.logEvent
import com.pelnenix.prep.data.DeckRepository
import com.pelnenix.prep.data.RecentActivityRepository
import com.pelnenix.prep.data.SessionIdGenerator
import com.pelnenix.prep.data.model.Card
import com.pelnenix.prep.data.model.CardSide
import com.pelnenix.prep.data.model.Content
import com.pelnenix.prep.data.model.Deck
import com.pelnenix.prep.features.deck.InProgressLiveData
import com.pelnenix.sdk.analytics.AnalyticsManager
import com.pelnenix.sdk.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EditorViewModel(private val analyticsService: AnalyticsManager,
                      val deckRepository: DeckRepository,
                      private val recentActivityRepository: RecentActivityRepository)
    : ViewModel() {

    /**
     * Outcome of a load or save: the saved deck on success, an error on failure, or both null when
     * there was nothing to save.
     */
    class EditorResult(val deck: Deck?, val error: Exception?)

    enum class EditorMode {
        CREATE, EDIT
    }

    enum class EditorNavigationEvent(private var deck: Deck? = null) {
        GOTO_EDITOR_SCREEN,
        NAVIGATE_BACK,
        SHOW_DISMISS_DIALOG,
        SHOW_EMPTY_CARDS_DIALOG
    }

    /**
     * Assigned only when a deck is created or loaded, never by edits, so comparing it with the
     * live deck reveals unsaved changes.
     */
    private var currentDeck: Deck? = null
    private val deckData = MediatorLiveData<Deck>()
    val deck: LiveData<Deck> = toImmutable(deckData)
    val cards: LiveData<List<Card>> = Transformations.map(deck) { it.cards }

    val titleValid: LiveData<Boolean> = Transformations.map(deck) {
        it?.title?.isNotBlank() ?: false
    }

    /**
     * Raised in updateDeck before the save and lowered in its finally block, so a failed save
     * still lowers it.
     */
    val deckState = InProgressLiveData()

    private val deckResultEvents = MutableLiveData<Event<EditorResult>>()
    val deckResult: LiveData<Event<EditorResult>> =
            toImmutable(deckResultEvents)

    private val navigationEvents = MutableLiveData<Event<EditorNavigationEvent?>>()
    val navigationEvent: LiveData<Event<EditorNavigationEvent?>> =
            toImmutable(navigationEvents)

    private val modeEvents = MutableLiveData<EditorMode?>()
    val mode: LiveData<EditorMode?> =
            toImmutable(modeEvents)

    private val job = Job()
    /**
     * Coroutines started here run on the main thread, and cancelling job in onCleared stops them.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    fun setTitle(title : String) {
        val deck = deckData.value

        // Skipped when no deck is held yet or the title is unchanged, so no equal deck is posted.
        if (deck != null && deck.title != title) {
            deckData.postValue(deck.copy(title = title))
        }
    }

    fun openDeck(id: String?, addEmptyCard: Boolean) {
        // A null or empty id opens a new deck in CREATE mode; any other id loads that deck in EDIT
        // mode.
        if (!id.isNullOrEmpty()) {
            modeEvents.postValue(EditorMode.EDIT)
            fetchDeck(id, false, addEmptyCard)
        } else {
            modeEvents.postValue(EditorMode.CREATE)
            createNewDeck()
        }
    }

    private fun createNewDeck() {
        val cardsList = arrayListOf(createEmptyCard())

        // The new deck has blank text fields, a single empty card and numCards 1. Its id is blank,
        // which onSaveClicked and updateDeck treat as a deck never saved.
        val deck = Deck("", "", "", "", "", "",
                "", "", cardsList, cardsList.size, "", true)

        //post result
        deckData.postValue(deck)
        // currentDeck is the same instance as the posted deck, so nothing counts as unsaved until
        // the user edits.
        currentDeck = deck
    }

    private fun fetchDeck(id: String, forceRefresh: Boolean, addEmptyCard: Boolean) {
        val deck = deckData.value

        // A load starts only when no deck is held, a different id is asked for, or forceRefresh is
        // set.
        if (deck == null || deck.id != id || forceRefresh) { // skip if this deck is already loaded
            deckData.addSource(take(deckRepository.getDeck(id, false), 1)) {
                val fetchedDeck: Deck? = it.data

                if (fetchedDeck != null) {
                    // currentDeck keeps the deck as fetched, without the extra card. A fetched
                    // deck of 3 cards opened with addEmptyCard shows 4 cards, so it already
                    // differs from currentDeck.
                    currentDeck = fetchedDeck

                    val newDeck = if (addEmptyCard) {
                        val newCards = fetchedDeck.cards.toMutableList()
                        newCards.add(createEmptyCard())
                        fetchedDeck.copy(cards = newCards, numCards = newCards.size)
                    } else {
                        fetchedDeck
                    }
                    // MediatorLiveData delivers source values on the main thread, so the value is
                    // set directly instead of posted.
                    deckData.value = newDeck
                } else {
                    // A missing deck is reported only through deckResult, and deckData keeps its
                    // previous value.
                    val exception = RuntimeException("null deck")
                    deckResultEvents.postValue(Event(EditorResult(null, exception)))
                }
            }
        }
    }

    /**
     * adds a new card to index
     */
    fun insertCard(index: Int) {
        sendEvent(EditorEvent.AddCardTapEvent())

        val emptyCard = createEmptyCard()
        // Works on a mutable copy of the list. index must lie in 0..size or add throws, and with
        // no cards loaded the copy is null and nothing is added.
        val cards = cards.value?.toMutableList()

        cards?.add(index, emptyCard)

        // numCards is recomputed from the new list, so inserting into 3 cards gives numCards 4.
        letBoth(deck.value, cards) { deck: Deck, newCards: List<Card> ->
            deckData.postValue(deck.copy(
                numCards = newCards.size,
                cards = newCards))
        }
    }

    fun deleteCard(index: Int) {
        sendEvent(EditorEvent.DeleteCardTapEvent())

        val cards = cards.value?.toMutableList()
        // removeAt throws for an index outside the list.
        cards?.removeAt(index)
        // A deck always keeps at least one card. Deleting the only card leaves one fresh empty
        // card, with numCards 1.
        if (cards != null && cards.size == 0) {
            cards.add(createEmptyCard())
        }
        letBoth(deck.value, cards) { deck: Deck, newCards: List<Card> ->
            deckData.postValue(deck.copy(
                numCards = newCards.size,
                cards = newCards))
        }
    }

    /**
     * Replaces the text of one side of the card at [index]
     */
    fun updateCardSide(text: String, cardItemSide: CardSide2, index: Int) {
        val cards = cards.value?.toMutableList()
        // get throws for an index outside the list rather than returning null.
        val card: Card? = cards?.get(index)

        if (card != null && cards != null) {
            // Only the text of the chosen side changes. Its image, audio and video carry over, the
            // other side stays as it was, and a card with null content is put back unchanged.
            val newCard = card.content?.let { content ->
                val updatedContent = if (cardItemSide == CardSide2.FRONT) {
                    content.copy(front = CardSide(text, content.front?.image,
                            content.front?.audio, content.front?.video))
                } else {
                    content.copy(back = CardSide(text, content.back?.image,
                            content.back?.audio, content.back?.video))
                }

                card.copy(content = updatedContent)
            }
            cards[index] = newCard ?: card
        }
        letBoth(deck.value, cards) { deck: Deck, newCards: List<Card> ->
            deckData.postValue(deck.copy(
                numCards = newCards.size,
                cards = newCards))
        }
    }

    /**
     * Blank card fields, two sides with empty text and no media, and a new local id from
     * SessionIdGenerator for each card.
     */
    private fun createEmptyCard() : Card {
        return Card("", "", "", "",
                Content(CardSide("", null, null, null),
                        CardSide("", null, null, null)),
                SessionIdGenerator.newLocalId())
    }

    /**
     * Uses equals between the deck as opened and the live deck, so any edit that leaves the decks
     * unequal counts as unsaved.
     */
    private fun hasUnsavedChanges(deck: Deck?) = currentDeck != deck

    fun onBackPressed() {
        // Unsaved changes ask for confirmation first, and confirmDismiss then leaves without
        // saving.
        if (hasUnsavedChanges(deck.value)) {
            navigationEvents.postValue(Event(EditorNavigationEvent.SHOW_DISMISS_DIALOG))
        } else {
            navigationEvents.postValue(Event(EditorNavigationEvent.NAVIGATE_BACK))
        }
    }

    fun confirmDismiss() {
        navigationEvents.postValue(Event(EditorNavigationEvent.NAVIGATE_BACK))
    }

    fun onSaveClicked() {
        // A blank id marks a deck never saved. For such a deck, Save moves on to
        // GOTO_EDITOR_SCREEN, and only existing decks are validated and saved here.
        val isNewDeck = deck.value?.id.isNullOrEmpty()

        if (isNewDeck) {
            sendEvent(EditorEvent.NextTapEvent())
        } else {
            sendEvent(EditorEvent.SaveTapEvent())
        }

        if (isNewDeck) {
            navigationEvents.postValue(Event(EditorNavigationEvent.GOTO_EDITOR_SCREEN))
        } else {
            validateAndSave()
        }
    }

    fun onDoneClicked() {
        validateAndSave()
    }

    private fun validateAndSave() {
        // With no changes an empty result is posted at once. With changes, a deck whose cards are
        // all empty gets SHOW_EMPTY_CARDS_DIALOG instead of a save.
        if (hasUnsavedChanges(deckData.value)) {
            if (DeckCardUtils.hasCards(deckData.value)) {
                updateDeck()
            } else {
                navigationEvents.postValue(Event(EditorNavigationEvent.SHOW_EMPTY_CARDS_DIALOG))
            }
        } else {
            deckResultEvents.postValue(Event(EditorResult(null, null)))
        }
    }

    private fun updateDeck() {
        scope.launch {
            try {
                // Read before saving, and chooses between DeckCreatedEvent and DeckUpdatedEvent
                // once the save succeeds.
                val newDeck = deck.value?.id.isNullOrEmpty()

                deckState.increment()
                val updatedDeck: Deck?

                val deckTitle = deck.value?.title

                if (deckTitle != null) {

                    // Empty cards are stripped from the edited deck before the input is built from
                    // the deck as opened and the edited deck.
                    val deckInput = DeckEditor.buildUpdateInput(currentDeck, DeckCardUtils.removeEmptyCards(deckData.value))
                    updatedDeck = deckRepository.updateDeck(deckInput)

                    // A failed refresh of recent activity does not fail the save, and the result
                    // is still posted.
                    try {
                        recentActivityRepository.fetchRecentActivity()
                    } catch (e: Exception) {
                        // failures here are ignored
                    }

                    deckResultEvents.postValue(Event(EditorResult(updatedDeck, null)))

                    if (newDeck) {
                        sendEvent(EditorEvent.DeckCreatedEvent())
                    } else {
                        sendEvent(EditorEvent.DeckUpdatedEvent())
                    }
                }
            } catch (e: Exception) {
                // Any failure in the save is logged, sent to analytics and posted as an error
                // result.
                Logger.e(e)
                sendEvent(EditorEvent.ErrorDisplayEvent())
                deckResultEvents.postValue(Event(EditorResult(null, e)))
            } finally {
                deckState.decrement()
            }
        }
    }

    fun onDeleteCardClicked() {
        sendEvent(EditorEvent.DeleteCardTapEvent())
    }

    fun onPreviewClicked() {
        sendEvent(EditorEvent.DeleteCardConfirmEvent())
    }

    fun onSettingsClicked() {
        sendEvent(EditorEvent.DeleteCardCancelEvent())
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any save still running in scope.
        job.cancel()
    }

    fun sendEvent(event: EditorEvent) {
        // Every analytics event passes through logEvent with the injected AnalyticsManager.
        logEvent(analyticsService, event)
    }
}
