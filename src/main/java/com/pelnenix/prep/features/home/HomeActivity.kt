/*
 * Hosts the main screen: a toolbar plus a bottom navigation bar that swaps the home, search and
 * more fragments into one container, while the create item goes to the shared view model instead
 * of showing a fragment. The activity observes that view model's actions to open search, the deck
 * editor or a guest dialog. It forwards foreground events from the injected application lifecycle
 * to the view model. Back presses return to the home tab before the activity is left.
 */
package com.pelnenix.prep.features.home

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnenix.prep.R
import com.pelnenix.prep.common.util.ApplicationLifeCycle
import com.pelnenix.prep.common.util.ui.BackdoorMenu
import com.pelnenix.prep.common.util.ui.GuestGateDialogKt.showGuestGateDialog
import com.pelnenix.prep.features.editor.EditorActivity
import com.pelnenix.prep.features.more.MoreFragment
import com.pelnenix.prep.features.search.SearchFragment
import com.pelnenix.sdk.auth.AuthenticateActivity
import com.pelnenix.sdk.foundations.PelnenixActivity
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_main.*
import javax.inject.Inject

class HomeActivity : PelnenixActivity(), ApplicationLifeCycle.Listener {

    @Inject
    lateinit var applicationLifeCycle: ApplicationLifeCycle
    @Inject
    lateinit var homeActivityViewModelFactory: HomeViewModelFactory


    /**
     * Looked up on each access, but the provider keeps one instance per activity, so HomeFragment
     * and this activity share the same view model; the factory must already be injected.
     */
    val viewModel: HomeActivityViewModel
        get() = ViewModelProviders.of(this, homeActivityViewModelFactory)[HomeActivityViewModel::class.java]

    /**
     * Left empty because injection runs at the start of onCreate.
     */
    override fun inject() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate because restoring fragments there calls
        // HomeFragment.onAttach, which reads viewModel and so needs the factory.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setupToolbar()
        setupBottomNavigation()
        // Only on a fresh start: selecting the item fires the navigation listener, which shows the
        // home fragment; after recreation the restored fragment stays.
        if (savedInstanceState == null) {
            navigationView.selectedItemId = R.id.navigationHome
        }
        observeActions()
        lifecycle.addObserver(viewModel)
        // Paired with the removal in onDestroy so the lifecycle object keeps no reference to a
        // destroyed activity.
        registerAppListener()
    }

    private fun observeActions() {
        viewModel.actions.observe(this, Observer<HomeActivityViewModel.HomeAction> { homeAction ->
            when (homeAction) {
                HomeActivityViewModel.HomeAction.OpenSearch -> openSearch()
                HomeActivityViewModel.HomeAction.OpenCreateDeck -> startActivity(EditorActivity.Companion.createIntent(this, null, EditorActivity.EditorScreen.DECK_DETAILS, 0))
                HomeActivityViewModel.HomeAction.ShowGuestModeDialog -> showGuestGateDialog(this, { viewModel.onCreateTabFlashcards() }, { viewModel.onCreateTabFlashcards() }, { viewModel.onCreateTabQuiz() }, 1).show()
            }
        })
    }

    private fun setupToolbar() {
        toolbar.setLogo(R.drawable.pelnenix_prep_logo)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The toolbar's navigation icon shares the back logic, so it also returns to the home tab
        // first.
        toolbar.setNavigationOnClickListener { onBackPressed() }

    }

    private fun setupBottomNavigation() {
        navigationView.setOnNavigationItemSelectedListener { item ->

            var itemSelected = true
            when {
                item.itemId == R.id.navigationHome -> showFragment(HomeFragment.Companion.createFragment())
                item.itemId == R.id.navigationSearch -> showFragment(SearchFragment.newInstance())
                item.itemId == R.id.navigationMore -> showFragment(MoreFragment.Companion.newInstance())
                item.itemId == R.id.navigationCreate -> {
                    viewModel.onCreateClicked()
                    // Returning false keeps the create item from being shown as selected, so the
                    // current tab and its fragment stay in place.
                    itemSelected = false
                }
            }
            itemSelected
        }
    }

    private fun showFragment(fragment: Fragment) {
        // replace removes whatever fragment is in the container; the transaction is not added to
        // the back stack, so back navigation is handled by onBackPressed instead.
        supportFragmentManager.beginTransaction().let {
            it.replace(R.id.homeScreenContainer, fragment)
            it
        }.commit()
    }

    private fun openSearch() {
        navigationView.selectedItemId = R.id.navigationSearch
    }

    fun openSignIn() {
        val signin = Intent(this, AuthenticateActivity::class.java)
        signin.putExtra("signin_activity_start_state", AuthenticateActivity.AuthMode.SIGNIN.name)
        startActivityForResult(signin, 0)
    }

    override fun onBackPressed() {
        // Example: on the search tab, back selects home and shows its fragment; a second back on
        // home falls through to the default behaviour.
        if (R.id.navigationHome != navigationView.selectedItemId) {
            openHomeTab()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        unregisterAppListener()
        super.onDestroy()
    }

    private fun openHomeTab() {
        navigationView.selectedItemId = R.id.navigationHome
    }

    private fun registerAppListener() {
        applicationLifeCycle.addListener(this)
    }

    private fun unregisterAppListener() {
        applicationLifeCycle.removeListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            BackdoorMenu.addBackdoorItem(it, this, false)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onForeground() {
        // Runs each time the application lifecycle reports a return to the foreground; background
        // events are ignored.
        viewModel.onReset()
    }

    override fun onBackground() {}
}
