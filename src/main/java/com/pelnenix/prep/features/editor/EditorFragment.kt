/*
 * Shows a deck's cards as a horizontally snapping list in which each card can be edited, and
 * passes edits, inserts, deletes and saves to an activity-scoped EditorViewModel. The card list's
 * scroll listener writes the centred card into currentPosition. Each change of that value moves
 * focus to the centred card's front side and refreshes the "n of total" title. LiveData observers
 * push the card list into CardsAdapter, re-enable the done menu item after a save result, and show
 * the empty-deck warning. setupRecyclerView must run before the observers, because they use the
 * lateinit adapter it creates.
 */
package com.pelnenix.prep.features.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import com.pelnenix.prep.R
import com.pelnenix.prep.common.app.extensions.ViewClickKt.clickWithDebounce
import com.pelnenix.prep.common.app.livedata.Event
import com.pelnenix.prep.data.model.Card
import com.pelnenix.prep.features.flipper.FlipperLayoutManager
import com.pelnenix.prep.features.richeditor.Format
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.android.support.AndroidSupportInjection
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.min
import kotlin.properties.Delegates

class EditorFragment: Fragment() {

    @Inject
    lateinit var viewModelFactory: EditorViewModelFactory

    private lateinit var editorVM: EditorViewModel
    private lateinit var editorCardsRecyclerViewAdapter: CardsAdapter

    /**
     * Stays empty until onPrepareOptionsMenu fills it, so every get() call before that does
     * nothing.
     */
    private var doneMenuItemRef = WeakReference<MenuItem>(null)

    /**
     * -1 means no card has settled in the centre yet. The callback runs only when the value
     * actually differs, so setting the same position twice neither refocuses nor redraws.
     */
    private var currentPosition by Delegates.observable(-1) { _, old, new ->
        if (old != new) {
            finishEditing()
            updateTitleCounter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the lateinit viewModelFactory before the view model lookup below needs it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the activity, so every fragment that asks the same activity gets the same
            // instance; with no activity this throws.
            editorVM = ViewModelProviders.of(it, viewModelFactory)[EditorViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar, Up navigation and options menu are wired only when the host is
        // EditorActivity; in any other host the done button never appears.
        if (activity is EditorActivity) {
            (activity as EditorActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.editorFragmentToolbar))
            requireView().findViewById<Toolbar>(R.id.editorFragmentToolbar).setNavigationOnClickListener { editorVM.onBackPressed() }
            (activity as EditorActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_editor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<KeyboardStyleBar>(R.id.keyboardStylesBar).listener = object : KeyboardStyleBar.FormatListener {
            override fun onFormatSelected(format: Format) {
                // Styles are applied to whichever card's view holder is centred; if none is found,
                // only the event is sent.
                val calledViewHolder = CenteredViewHolderFinder.getCenteredViewHolder(requireView().findViewById<RecyclerView>(R.id.editorRecyclerView))
                calledViewHolder?.setFormat(format)
                editorVM.sendEvent(EditorEvent.CardFormatTapEvent(format))
            }
        }

        setupRecyclerView(view)

        observeCards()
        observeSaveState()
        observeEmptyCardsEvent()

        // The 1000 ms debounce keeps a double tap from inserting two cards.
        clickWithDebounce(requireView().findViewById<FloatingActionButton>(R.id.addCardBtn), 1000) {
            addCardAfterCurrent()
        }
    }

    private fun finishEditing() {
        // Does nothing when no view holder is centred, for example before the first layout.
        val centeredViewHolder = CenteredViewHolderFinder.getCenteredViewHolder(requireView().findViewById<RecyclerView>(R.id.editorRecyclerView))
        centeredViewHolder?.focusFront()
    }

    private fun setupRecyclerView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.editorRecyclerView).apply {
            layoutManager = FlipperLayoutManager(view.context)
        }

        requireView().findViewById<RecyclerView>(R.id.editorRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Only a settled scroll updates the position, so a snapping fling changes
                    // currentPosition once rather than on every frame.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        (recyclerView.layoutManager as? FlipperLayoutManager)?.centeredPosition?.let {
                            currentPosition = it
                        }
                    }
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.editorRecyclerView).setHasFixedSize(true)
        // Snaps so that exactly one card rests in the centre after each swipe, which is what the
        // centred-position lookups rely on.
        PagerSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.editorRecyclerView))

        val actionsListener = object : CardsAdapter.CardActionsListener {
            // Once set, it stays true for the lifetime of this listener, so only the first
            // onEditorReset triggers finishEditing.
            private var finishRequested = false
            override fun onEditorReset() {
                if (!finishRequested) {
                    finishRequested = true
                    finishEditing()
                }
            }

            override fun onFormatsChanged(formats: List<Format>) {
                requireView().findViewById<KeyboardStyleBar>(R.id.keyboardStylesBar).formatsList = formats
            }

            override fun onCardHtmlChanged(text: String, cardItemSide: CardSide2, position: Int) {
                editorVM.updateCardSide(text, cardItemSide, position)
            }

            override fun onRemoveCard(position: Int) {
                editorVM.onDeleteCardClicked()
                // onDeleteCardClicked is reported first; then the positive button calls
                // onPreviewClicked and the negative button calls onSettingsClicked.
                showDeleteCardDialog (
                        {
                            editorVM.onPreviewClicked()
                            // With one card left, itemCount is 1, so the warning dialog appears
                            // and nothing is deleted; this path never empties the deck.
                            if (editorCardsRecyclerViewAdapter.itemCount > 1) {
                                deleteCardAt(position)
                            } else {
                                showEmptyCardsDialog()
                            }
                        },
                        {
                            editorVM.onSettingsClicked()
                        }
                )

            }
        }

        editorCardsRecyclerViewAdapter = CardsAdapter(actionsListener)

        requireView().findViewById<RecyclerView>(R.id.editorRecyclerView).adapter = editorCardsRecyclerViewAdapter
        (requireView().findViewById<RecyclerView>(R.id.editorRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true

        editorCardsRecyclerViewAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                // After a removal, a 1 px nudge 50 ms later makes the list scroll and settle
                // again, so the idle callback recomputes currentPosition for whatever card is now
                // centred.
                requireView().findViewById<RecyclerView>(R.id.editorRecyclerView).postDelayed({
                    requireView().findViewById<RecyclerView>(R.id.editorRecyclerView).smoothScrollBy(1, 0)
                }, 50)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)

                // Only single inserts scroll. Example: currentPosition 2 and one card inserted,
                // giving 5 items; 3 < 5, so the list scrolls to 3. If the next index is out of
                // range, it scrolls to positionStart instead.
                if (itemCount == 1) {
                    (if (currentPosition + 1 < editorCardsRecyclerViewAdapter.itemCount) currentPosition + 1 else null)
                            .also {
                                scrollToPositionDelayed(it ?: positionStart)
                            }
                }
            }
        })
    }

    private fun showEmptyCardsDialog() {
        activity?.let { activity ->
            AlertDialog.Builder(activity, R.style.Theme_Sunkist_SystemDialog).apply {
                setTitle(activity.getString(R.string.editor_empty_cards_warning))
                setPositiveButton(activity.getString(R.string.editor_empty_cards_warning_action_text)) { dialog, _ -> dialog.dismiss() }
            }.create().show()
        }
    }

    /**
     * Each action runs before its dialog is dismissed; with no activity attached, no dialog is
     * shown.
     */
    fun showDeleteCardDialog(onDeleteAction: () -> Unit, onCancelAction: () -> Unit) {
        activity?.let { activity ->
            AlertDialog.Builder(activity, R.style.Theme_Sunkist_SystemDialog).apply {
                setTitle(activity.getString(R.string.editor_delete_card_warning))
                setPositiveButton(activity.getString(R.string.delete)) { dialog, _ ->
                    onDeleteAction.invoke()
                    dialog.dismiss()
                }
                setNegativeButton(activity.getString(R.string.cancel)) { dialog, _ ->
                    onCancelAction.invoke()
                    dialog.dismiss()
                }
            }.create().show()
        }
    }

    /*
     * Setup options menu
     */
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.deck_details_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        // Re-read on every menu preparation, so the reference tracks the current menu instance.
        doneMenuItemRef = WeakReference(menu?.findItem(R.id.deckDetailsDoneBtn))
        doneMenuItemRef.get()?.title = getString(R.string.done)
        doneMenuItemRef.get()?.isEnabled = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.deckDetailsDoneBtn -> {
                // Stays disabled until deckResult or the empty-cards navigation event enables it
                // again, so repeated taps cannot start a second save.
                doneMenuItemRef.get()?.isEnabled = false
                editorVM.onDoneClicked()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /*
     * Handle observers
     */

    private fun observeCards() {
        editorVM.cards.observe(viewLifecycleOwner, Observer<List<Card>> { cards ->
            val isFirstLoad = editorCardsRecyclerViewAdapter.itemCount == 0

            editorCardsRecyclerViewAdapter.setCards(cards)

            if (isFirstLoad) {
                arguments?.let {
                    // A start position of -1 opens the last card
                    val position = it.getInt("extra_start_position").run {
                        it.remove("extra_start_position")
                        if (this != -1) this else cards.size - 1
                    }
                    with(requireView().findViewById<RecyclerView>(R.id.editorRecyclerView)) {
                        // Posting waits until the new items are laid out; the 1 px nudge then lets
                        // the scroll settle to idle so currentPosition picks up the start card.
                        post {
                            // Jump to the start card, then nudge the list by one pixel
                            scrollToPosition(position)
                            smoothScrollBy(1, 0)
                        }
                    }
                }
            }
            // Keeps the position inside the shrunken list, e.g. 5 cards at position 4 reduced to 3
            // cards gives 2. A value of -1 stays -1, and an empty list gives -1.
            currentPosition = min(currentPosition, cards.size - 1)
            // Called even when the position did not change, because the total count in the title
            // may have changed.
            updateTitleCounter()
        })
    }

    private fun observeSaveState() {
        editorVM.deckResult.observe(viewLifecycleOwner, Observer<Event<EditorViewModel.EditorResult>> {
            it?.let {
                doneMenuItemRef.get()?.isEnabled = true
            }
        })
    }

    private fun observeEmptyCardsEvent() {
        editorVM.navigationEvent.observe(viewLifecycleOwner, Observer<Event<EditorViewModel.EditorNavigationEvent?>> {
            if (it.content == EditorViewModel.EditorNavigationEvent.SHOW_EMPTY_CARDS_DIALOG) {
                doneMenuItemRef.get()?.isEnabled = true
                showEmptyCardsDialog()
            }
        })
    }

    private fun updateTitleCounter() {
        // Shows a 1-based position, so before any card has settled it reads 0 of the total; with
        // no card list loaded the total is 0.
        requireView().findViewById<TextView>(R.id.editorTitle).text = getString(
                R.string.card_position_counter,
                currentPosition + 1,
                editorVM.cards.value?.size ?: 0
        )
    }

    private fun scrollToPositionDelayed(position: Int) {
        requireView().findViewById<RecyclerView>(R.id.editorRecyclerView).postDelayed({
            // The 300 ms delay lets the inserted item reach the layout before the smooth scroll
            // targets it.
            requireView().findViewById<RecyclerView>(R.id.editorRecyclerView).smoothScrollToPosition(position)
        }, 300)
    }

    private fun addCardAfterCurrent() {
        // Inserts directly after the centred card; with currentPosition still -1, the new card
        // goes to index 0.
        editorVM.insertCard(currentPosition + 1)
    }

    private fun deleteCardAt(position: Int) {
        editorVM.deleteCard(position)
    }

    companion object {
        /*
         * Takes an optional start position; -1 opens the last card
         */
        fun newInstance(startPosition: Int = 0, deckId: String? = null): EditorFragment {
            val fragment = EditorFragment()
            val args = Bundle()
            args.putInt("extra_start_position", startPosition)
            args.putString("extra_deck_id", deckId)
            fragment.arguments = args
            return fragment
        }
    }
}
