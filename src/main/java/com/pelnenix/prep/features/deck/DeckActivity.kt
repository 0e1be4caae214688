/*
 * Shows one deck, chosen by an ID from the launching intent: it loads the deck through
 * DeckViewModel and renders its title, card count and card list. Data flows one way: the view
 * model publishes the deck, a loading flag, errors and one-shot UI actions as LiveData, and the
 * activity observes each to update views, open dialogs, start the editor or close itself. Menu
 * items and card taps report tracking events and then either call the view model or start
 * EditorActivity for a result, always with request code 1. onCreate must obtain the view model
 * before reading the ID, and all view setup runs only when an ID is present.
 */
package com.pelnenix.prep.features.deck

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnenix.prep.R
import com.pelnenix.prep.common.app.livedata.Event
import com.pelnenix.prep.common.app.livedata.LiveDataOperatorsKt.distinctUntilChanged
import com.pelnenix.prep.common.util.ui.GuestGateDialogKt.showGuestGateDialog
import com.pelnenix.prep.data.model.Deck
import com.pelnenix.prep.features.deck.DeckEvents.CardEvents
import com.pelnenix.prep.features.deck.DeckEvents.DeckSettingsTapEvent
import com.pelnenix.prep.features.deck.DeckEvents.DeckViewEvent
import com.pelnenix.prep.features.editor.EditorActivity
import com.pelnenix.prep.features.editor.EditorActivity.EditorScreen
import com.pelnenix.prep.features.flipper.FlipperActivity
import com.pelnenix.sdk.foundations.PelnenixActivity
import com.pelnenix.uicomponents.snackbars.PelnenixSnackbar
import com.google.android.material.appbar.AppBarLayout
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_deck.*
import javax.inject.Inject

class DeckActivity : PelnenixActivity() {

    private lateinit var deckViewModel: DeckViewModel

    @Inject lateinit var viewModelFactory : DeckViewModelFactory

    companion object {
        /**
         * The extra key here must match the one onCreate reads, or every launch lands in the
         * null-ID error path.
         */
        fun newIntent(context: Context, deckId: String) : Intent {
            return Intent(context, DeckActivity::class.java).putExtra("extra_deck_id", deckId)
        }
    }

    override fun inject() {
        AndroidInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_deck)

        // Assigned before the ID check so that menu callbacks and cardListener, which read
        // deckViewModel, find the lateinit property set even when onCreate returns early.
        deckViewModel = ViewModelProviders.of(this, viewModelFactory).get(DeckViewModel::class.java)

        val deckId = intent.getStringExtra("extra_deck_id")

        // With no ID, only the error dialog appears and no observers or views are set up;
        // cancelling that dialog goes back.
        if (deckId == null) {
            handleError(Throwable("null deck ID"))
            return
        }

        deckViewModel.trackEvent(DeckViewEvent(deckId))
        deckViewModel.loadDeck(deckId)

        observeViewModel()
        setupToolbar()
        setupStudyButtonLayout()
        setupAppBarScroll()
        setupCardList()
    }

    private fun observeViewModel() {
        // Deck emissions pass through the project's distinctUntilChanged operator so that repeated
        // values do not rebuild the header and adapter.
        val deckLiveData = distinctUntilChanged(deckViewModel.deck)
        deckLiveData.observe(this, object : Observer<Deck?> {
            override fun onChanged(result: Deck?) {
                result?.let {
                    renderDeck(it)
                    // A fresh adapter is built for each distinct deck, while a null emission
                    // leaves the previous content on screen.
                    cardsRecyclerView.adapter = CardListAdapter(it, cardListener)
                }

                result?.let {
                    // Once a deck is shown, the loader gets the black_60_alpha background so that
                    // later loading states overlay the rendered content.
                    loader.setBackgroundResource(R.color.black_60_alpha)
                }
            }
        })

        deckViewModel.loadTracker.observe(this, object : Observer<Boolean> {
            override fun onChanged(loading: Boolean) {
                setLoading(loading)
            }
        })

        studyDeckBtn.setOnClickListener {
            deckViewModel.onStudyClicked()
            // The study tap is reported even before the deck loads, but FlipperActivity starts
            // only when a deck value exists.
            deckViewModel.deck.value?.let {
                startActivity(FlipperActivity.Companion.createIntent(this, it.id))
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
            }
        }
        
        observeDeckEvents()

        deckViewModel.error.observe(this, object : Observer<Throwable?> {
            override fun onChanged(throwable: Throwable?) {
                handleError(throwable)
            }
        })
    }

    private fun observeDeckEvents() {
        deckViewModel.editorEvent.observe(this, object: Observer<Event<DeckViewModel.DeckUiAction>>{
            override fun onChanged(event: Event<DeckViewModel.DeckUiAction>) {
                // contentIfNotHandled yields an action only while it is still unhandled, so a
                // re-delivered event does not reopen the editor or navigate back twice.
                event.contentIfNotHandled?.let {
                    when (it) {
                        DeckViewModel.DeckUiAction.ShowGuestModeDialog -> {
                            showGuestModeDialog()
                        }
                        DeckViewModel.DeckUiAction.OpenEditor -> {
                            openEditor()
                        }
                        DeckViewModel.DeckUiAction.ShowDeleteDeckError -> {
                            showDeleteError()
                        }
                        DeckViewModel.DeckUiAction.CloseOnDeleteDeckSuccess -> {
                            // Deletion succeeded, so the screen for the deleted deck is closed.
                            onBackPressed()
                        }
                    }
                }
            }
        })
    }

    private fun showDeleteError() {
        val errorMessage = getString(R.string.general_error_message)

        val pelnenixSnackbar = PelnenixSnackbar(
            deckLayout, // view
            errorMessage, // error message
            0,
            type = 2, size = 1, showArrow = false
        )

//      anchor the snackbar to the study deck button
        val snackbarParams = pelnenixSnackbar.snackbar.view.layoutParams as CoordinatorLayout.LayoutParams

        // The cast above requires the snackbar view to carry CoordinatorLayout params. Anchoring
        // to studyDeckBtnContainer with TOP gravity lifts the message above the floating study
        // button instead of under it.
        snackbarParams.anchorId = R.id.studyDeckBtnContainer
        snackbarParams.anchorGravity = Gravity.TOP
        snackbarParams.gravity = Gravity.TOP

        pelnenixSnackbar.snackbar.view.layoutParams = snackbarParams

        pelnenixSnackbar.show()
    }

    private fun showGuestModeDialog() {
        // The first two callbacks both route to onFlashcardsClicked and the third to
        // onQuizClicked.
        showGuestGateDialog(this,
                {
                    deckViewModel.onFlashcardsClicked()
                },
                {
                    deckViewModel.onFlashcardsClicked()
                },
                {
                    deckViewModel.onQuizClicked()
                }, 1).show()
    }

    private fun openEditor() {
        // The deck ID is null if no deck has loaded yet. DECK_DETAILS opens at position 0, and
        // every editor launch in this class shares request code 1.
        val intent = EditorActivity.Companion.createIntent(this, deckViewModel.deck.value?.id, EditorScreen.DECK_DETAILS, 0)

        startActivityForResult(intent, 1)
    }

    /**
     * Built at construction, but it reads deckViewModel only when a card is tapped, which happens
     * after onCreate has set it.
     */
    private val cardListener = object : CardListAdapter.CardActionsListener {
        override fun onCardClicked(cardId: String, deckId: String) {
            deckViewModel.trackEvent(CardEvents.CardTapEvent(cardId, deckId))
        }

        override fun onEditClicked(cardId: String, deckId: String, cardPosition: Int) {

            deckViewModel.trackEvent(CardEvents.CardEditTapEvent(cardId, deckId))

            // The tapped card's list position is passed so that the editor opens on that card,
            // unlike add_card, which passes -1.
            val intent = EditorActivity.Companion.createIntent(this@DeckActivity, deckViewModel.deck.value?.id, EditorScreen.EDITOR, cardPosition)
            startActivityForResult(intent, 1)
        }

        override fun onReadMoreClicked(cardId: String, deckId: String) {
            deckViewModel.trackEvent(CardEvents.CardSeeMoreTapEvent(cardId, deckId))
        }
    }

    private fun showErrorDialog(infoViewType: InfoViewType) {
        val infoDialog = InfoDialog(this, infoViewType)

        // Dismissing the error dialog leaves the screen, since there is no deck to show.
        infoDialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(dialogInterface: DialogInterface?) {
                onBackPressed()
            }
        })

        infoDialog.show()
    }

    private fun setupToolbar() {
        setSupportActionBar(deckToolbar)

        // Show back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The bar shows only toolbarTitle
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The navigation icon behaves exactly like the system back action.
        deckToolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
    }

    private fun setupAppBarScroll() {
        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                val expandRange = appbar.totalScrollRange //The total scrollable range.
                // appBarLayout.y runs from 0 when expanded to -totalScrollRange when collapsed, so
                // absOffset runs from 0 to 1. With a range of 300 and y = -150, absOffset is 0.5
                // and both the header and toolbarTitle sit at alpha 0.5; fully collapsed, the
                // header is hidden and the title is opaque.
                val absOffset = -(appBarLayout.y / expandRange)
                upperLayoutContainer.alpha = 1 + (-1 * absOffset)
                toolbarTitle.alpha = 0 + absOffset
            }
        })
    }

    private fun setLoading(loading : Boolean) {
        if (loading) {
            loader.show()
        } else {
            loader.hide()
        }
    }

    private fun setupCardList() {
        cardsRecyclerView.layoutManager = LinearLayoutManager(this)
        // Both spacing dimensions are truncated to whole pixels by toInt.
        cardsRecyclerView.addItemDecoration(SpacingItemDecoration(resources.getDimension(R.dimen.cards_list_horizontal_spacing).toInt(), resources.getDimension(R.dimen.cards_list_vertical_spacing).toInt()))
        cardsRecyclerView.addOnItemTouchListener(ScaleOnTouchListener())
    }

    // Once we know the height of the floating study button, adjust the padding of the list so
    // it isn't blocked by the button
    private fun setupStudyButtonLayout() {
        studyDeckBtnContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Padding is recomputed only when the container's top edge moves, and the bottom
                // padding then equals the container's current height.
                if (top != oldTop) {
                    val recyclerView = cardsRecyclerView
                    recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, studyDeckBtnContainer.height)
                }
            }
        })
    }

    private fun renderDeck(deck: Deck) {
        headerTitle.text = deck.title
        toolbarTitle.text = deck.title
        appbar.visibility = View.VISIBLE

        // Only counts above 1 use the formatted plural, so a deck with 0 or 1 cards shows the
        // one_card string.
        numCards.text = if (deck.numCards > 1) {
            getString(R.string.num_of_cards, deck.numCards)
        } else {
            getString(R.string.one_card)
        }

        studyDeckBtnContainer.visibility = View.VISIBLE

        // Forces onPrepareOptionsMenu to run again now that ownership is known.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.deck_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Until a deck loads, the items keep their menu-resource visibility. Afterwards, edit, add
        // and delete appear only when _isMyDeck is true.
        deckViewModel.deck.value?.let {
            val isMyDeck = it._isMyDeck

            menu.findItem(R.id.edit_deck).setVisible(isMyDeck)
            menu.findItem(R.id.add_card).setVisible(isMyDeck)
            menu.findItem(R.id.delete).setVisible(isMyDeck)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // A null item matches no ID and falls through to super.
        return when(item?.itemId) {
            R.id.copy_deck -> {
                deckViewModel.onCopyClicked()
                true
            }

            R.id.add_card -> {
                deckViewModel.trackEvent(DeckSettingsTapEvent("addCards"))
                val intent = EditorActivity.Companion.createIntent(this, deckViewModel.deck.value?.id, EditorScreen.EDITOR, -1)
                startActivityForResult(intent, 1)

                true
            }

            R.id.edit_deck -> {
                deckViewModel.onEditClicked()
                true
            }

            R.id.delete -> {
                deckViewModel.trackEvent(DeckSettingsTapEvent("delete"))
                showDeleteConfirmation()
                true
            }

            // Share, report and info only record the tap and consume the selection.
            R.id.share -> {
                deckViewModel.trackEvent(DeckSettingsTapEvent("share"))
                true
            }

            R.id.report -> {
                deckViewModel.trackEvent(DeckSettingsTapEvent("report"))
                true
            }

            R.id.info -> {
                deckViewModel.trackEvent(DeckSettingsTapEvent("info"))
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Every non-null throwable, whatever its type, maps to the same deck error dialog, and a null
     * error is ignored.
     */
    private fun handleError(throwable: Throwable?) {
        throwable?.let {
            when(it) {
                else -> {
                    showErrorDialog(InfoViewType.Companion.getDeckError())
                }

            }
        }
    }

    private fun showDeleteConfirmation() {
        val builder = AlertDialog.Builder(this, R.style.Theme_Sunkist_SystemDialog)

        builder.setTitle(R.string.delete_deck_title)

        // Confirmation only calls the view model. The outcome comes back through editorEvent as
        // ShowDeleteDeckError or CloseOnDeleteDeckSuccess.
        builder.setPositiveButton(R.string.delete_deck_delete, DialogInterface.OnClickListener { dialog, _ ->
            deckViewModel.onConfirmDeleteClicked()
        })

        builder.setNegativeButton(R.string.delete_deck_cancel, NoOpClickListener)

        builder.create().show()
    }


    /**
     * A single shared listener for the cancel button. AlertDialog dismisses itself on a button
     * tap, so nothing more is needed here.
     */
    private object NoOpClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // no op
        }
    }
}
