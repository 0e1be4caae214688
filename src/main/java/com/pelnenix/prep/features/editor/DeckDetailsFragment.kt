/*
 * Lets the user edit the deck title. The field is filled from the ViewModel's deck, each edit goes
 * back through setTitle, and titleValid enables the toolbar's done item, which calls
 * onSaveClicked. The item is only known after onPrepareOptionsMenu, so validity is applied both
 * there and in the observer.
 */
package com.pelnenix.prep.features.editor

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnenix.prep.R
import com.pelnenix.prep.data.model.Deck
import dagger.android.support.AndroidSupportInjection
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The deck-title step of the editor. It shares the activity's EditorViewModel with EditorFragment.
 */
class DeckDetailsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: EditorViewModelFactory

    private lateinit var editorVM: EditorViewModel

    private var doneMenuItemRef = WeakReference<MenuItem>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because the ViewModel lookup below reads the lateinit
        // viewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the activity, so fragments of the same activity get one instance. Without
            // an activity the fragment fails at once rather than leaving editorVM unset.
            editorVM = ViewModelProviders.of(it, viewModelFactory)[EditorViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_deck_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.deckDetailsToolbar)
        (activity as? EditorActivity)?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setHasOptionsMenu(true)
        }
        toolbar.setNavigationOnClickListener { editorVM.onBackPressed() }

        val titleView = view.findViewById<EditText>(R.id.deckDetailsTitle)
        editorVM.deck.observe(viewLifecycleOwner, Observer<Deck> { deck ->
            // The field already holds what the user typed; only a loaded deck changes it.
            if (deck != null && titleView.text.toString() != deck.title) {
                // Comparing first stops a loop: setText fires afterTextChanged, which calls
                // setTitle again. It would also move the cursor on every deck update.
                titleView.setText(deck.title)
            }
        })
        titleView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every change, including the setText from the deck observer; a null s
                // would be sent as the text null.
                editorVM.setTitle(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        editorVM.titleValid.observe(viewLifecycleOwner, Observer<Boolean> { valid ->
            doneMenuItemRef.get()?.isEnabled = valid == true
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.deck_details_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The item exists only once the menu is built. Until then titleValid updates find an empty
        // reference and are skipped, so the current value is applied here to catch up.
        doneMenuItemRef = WeakReference(menu.findItem(R.id.deckDetailsDoneBtn))
        doneMenuItemRef.get()?.isEnabled = editorVM.titleValid.value == true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.deckDetailsDoneBtn) {
            editorVM.onSaveClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * A null deckId is stored as is; the framework keeps the arguments when it re-creates the
         * fragment.
         */
        fun newInstance(deckId: String?): DeckDetailsFragment {
            val fragment = DeckDetailsFragment()
            val args = Bundle()
            args.putString("extra_deck_id", deckId)
            fragment.arguments = args
            return fragment
        }
    }
}
