/*
 * Hosts deck search. A SearchView placed in the action bar sends each text change to the view
 * model's setQuery and each submit to searchDecks. The fragment renders uiState by showing at most
 * one of the welcome, empty, results or error sections, and a second LiveData toggles the progress
 * view. The options menu is built separately from the view, so query text and focus are applied
 * both when a state is rendered and again in onPrepareOptionsMenu. onStart saves the action bar's
 * display options and onStop restores them.
 */
package com.pelnenix.prep.features.search

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnenix.prep.R
import com.pelnenix.prep.common.util.BottomSpacingDecoration
import com.pelnenix.prep.features.deck.DeckActivity
import com.pelnenix.prep.features.deck.InfoViewType
import com.pelnenix.sdk.utils.Utils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_search.*

class SearchFragment : Fragment(), DeckListAdapter.OnDeckClickListener {

    @Inject
    lateinit var viewModelFactory: SearchViewModelFactory

    lateinit var searchFragmentViewModel: SearchFragmentViewModel

    private var savedDisplayOptions: Int = 0

    private var searchView: SearchView? = null

    // Without this call onCreateOptionsMenu never runs and no search view is added.
    init {
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach, so viewModelFactory is set by the time onCreate
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        searchFragmentViewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchFragmentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_search, container, false)

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)

        if (menu != null) {
            addSearchView(menu)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        super.onPrepareOptionsMenu(menu)

        // If no state has been emitted yet, nothing is applied. The work is posted to the search
        // view's queue so it runs after the action view is in place, and it does nothing when
        // searchView is null.
        searchFragmentViewModel.uiState.value?.let { uiState ->
            searchView?.post {
                updateFocus(uiState)
                updateQuery(uiState)
            }
        }
    }

    override fun onDestroyOptionsMenu() {
        // Every later use goes through searchView?, so clearing the reference makes state renders
        // skip the search view once the menu is gone.
        searchView = null

        super.onDestroyOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchResultsRecyclerView.layoutManager = LinearLayoutManager(context)

        searchResultsRecyclerView.adapter = DeckListAdapter(this)

        searchResultsRecyclerView.addItemDecoration(
            BottomSpacingDecoration(
                resources.getDimension(R.dimen.cards_list_vertical_spacing).toInt()
            )
        )

        searchErrorView.setType(InfoViewType.Companion.getNetworkError())
        // Retry from the network-error view runs the same search as a submit.
        searchErrorView.setActionOnClickListener { searchFragmentViewModel.searchDecks() }
        searchErrorView.setCloseOnClickListener(null)

        searchFragmentViewModel.uiState.observe(
            this,
            Observer { uiState ->
                renderState(uiState)
            }
        )

        // deckList values are used as an in-progress flag: true shows the progress view and false
        // hides it.
        searchFragmentViewModel.deckList.observe(
            this,
            Observer { isInProgress ->
                if (isInProgress) {
                    searchProgressView.show()
                } else {
                    searchProgressView.hide()
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()

        (activity as? AppCompatActivity)?.supportActionBar?.let { supportActionBar ->
            savedDisplayOptions = supportActionBar.displayOptions
            supportActionBar.setDisplayUseLogoEnabled(false)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onStop() {
        super.onStop()

        (activity as? AppCompatActivity)?.supportActionBar?.let { supportActionBar ->
            supportActionBar.displayOptions = savedDisplayOptions
            // After the saved options are restored, the logo drawable is set explicitly.
            supportActionBar.setLogo(R.drawable.pelnenix_prep_logo)
        }

        Utils.hideSoftKeyboard(activity)
    }

    private fun addSearchView(menu: Menu) {
        // It is inflated without a parent because it becomes the menu item's action view.
        val searchView = LayoutInflater.from(context).inflate(R.layout.search_view, null) as SearchView

        this.searchView = searchView

        (searchView.findViewById(R.id.search_src_text) as? TextView)?.let { textView ->
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            // These run only when search_src_text resolves to a TextView; otherwise styling is
            // skipped.
            textView.typeface = ResourcesCompat.getFont(
                textView.context,
                R.font.aspira_medium
            )
        }

        // Returning true consumes the close event, so SearchView does not clear or collapse
        // itself.
        searchView.setOnCloseListener { true }

        // The field stays expanded instead of collapsing to an icon.
        searchView.setIconifiedByDefault(false)

        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    // Typing only stores the query; a search request runs only on submit.
                    searchFragmentViewModel.setQuery(query = newText)
                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    Utils.hideSoftKeyboard(activity)
                    searchFragmentViewModel.searchDecks()
                    return true
                }
            }
        )

        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.search)?.let { searchMenuItem ->
            searchMenuItem.actionView = searchView
            // The item is always shown in the bar, so the search field is visible whenever this
            // menu is.
            searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onDeckClick(deckId: String) {
        // The deck is opened and the tap tracked only while the fragment has a context; otherwise
        // the click is ignored.
        context?.let { context ->
            context.startActivity(DeckActivity.newIntent(context, deckId))

            searchFragmentViewModel.trackEvent(SearchEvent.DeckTapEvent(deckId))
        }
    }

    private fun updateFocus(searchResult: SearchResult) {
        // In the Idle and EmptyResult states the field takes focus and the keyboard opens for
        // typing. Every other state clears focus.
        if (searchResult == SearchResult.Idle.INSTANCE || searchResult is SearchResult.EmptyResult) {
            searchView?.requestFocus()
            Utils.showSoftKeyboard(activity)
        } else {
            searchView?.clearFocus()
        }
    }

    private fun updateQuery(searchResult: SearchResult) {
        // Passing false for submit puts the text back without firing onQueryTextSubmit, so a new
        // search is not triggered.
        when (searchResult) {
            is SearchResult.EmptyResult -> searchView?.setQuery(searchResult.query, false)
            is SearchResult.Result -> searchView?.setQuery(searchResult.query, false)
            else -> Unit
        }
    }

    private fun renderState(searchResult: SearchResult) {
        // Visibility is set first, then content, then focus and query text.
        setSectionVisibility(searchResult)

        when (searchResult) {
            is SearchResult.Result -> {
                // The list scrolls to the top before the new decks are set, so a fresh result
                // starts at its first deck.
                searchResultsRecyclerView.scrollToPosition(0)
                (searchResultsRecyclerView.adapter as? DeckListAdapter)?.setDecks(searchResult.decks)
                searchView?.setQuery(searchResult.query, false)
            }
            is SearchResult.EmptyResult -> {
                // The format string receives the query, so for example "abc" is inserted into the
                // empty-result message.
                searchEmptyResultMessage.text = String.format(
                    resources.getString(R.string.empty_search_result_message_format),
                    searchResult.query
                )
                searchView?.setQuery(searchResult.query, false)
            }
            else -> Unit
        }

        updateFocus(searchResult)
        updateQuery(searchResult)
    }

    private fun setSectionVisibility(searchResult: SearchResult) {

        // A state that matches none of these four checks leaves all sections hidden.
        searchWelcomeView.visibility = if (searchResult == SearchResult.Idle.INSTANCE) View.VISIBLE else View.GONE
        searchEmptyResultView.visibility = if (searchResult is SearchResult.EmptyResult) View.VISIBLE else View.GONE
        searchResultsRecyclerView.visibility = if (searchResult is SearchResult.Result) View.VISIBLE else View.GONE
        searchErrorView.visibility = if (searchResult is SearchResult.ErrorResult) View.VISIBLE else View.GONE
    }

    companion object Factory {
        /**
         * Creates the fragment with no arguments; all of its state comes from the view model.
         */
        fun newInstance() = SearchFragment()
    }
}
