/*
 * Routes taps on the drawer's account, feedback, help and about items to the matching
 * DrawerActions callback; other item ids do nothing.
 */
package com.pelnenix.sdk.ui.drawer;

import android.view.MenuItem;

import com.pelnenix.sdk.AppResources;
import com.pelnenix.sdk.i.subscription.SubscriptionManager;
import com.google.android.material.navigation.NavigationView;

import javax.inject.Inject;

public class NavigationDrawerListener implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "d";
    /**
     * Filled in by the members injector after construction, not by the constructor.
     */
    @Inject
    SubscriptionManager analytics;

    private DrawerActions listener;

    public NavigationDrawerListener(DrawerActions listener) {
        this.listener = listener;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        final int id = menuItem.getItemId();

        if (id == AppResources.IdRes.main_drawer_give_feedback) {
            listener.onGiveFeedback();

        } else if (id == AppResources.IdRes.main_drawer_help) {
            listener.onHelp();

        } else if (id == AppResources.IdRes.main_drawer_about) {
            listener.onAbout();

        } else if (id == AppResources.IdRes.main_drawer_my_account) {
            listener.onMyAccount();
        }

        // False tells NavigationView not to show the tapped item as selected, whichever branch
        // ran.
        return false;
    }
}
