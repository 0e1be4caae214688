/*
 * Hosts the backdoor settings screen. On creation it inflates the layout, turns the toolbar into
 * the action bar with an up arrow, and on a first launch places a BackdoorPreferencesFragment in
 * the container. Views are found through findCachedView, which keeps findViewById results per id
 * in a map that is created lazily.
 */
package com.pelnenix.prep.features.backdoor;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.prep.AppResources;
import com.pelnenix.prep.R;

import java.util.HashMap;

/**
 * This class is the main backdoor activity. it shows a list of settings the dev can change -
 * like environment
 *
 */
public final class BackdoorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backdoor);
        setupToolbar();
        // When savedInstanceState is non-null, the fragment manager has already restored the
        // existing fragment, so the transaction is skipped instead of adding a second instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.backdoor_container, new BackdoorPreferencesFragment())
                    .commit();
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findCachedView(AppResources.ViewIds.toolbar);
        // Throws if the layout has no view with the toolbar id, so that fault shows up here rather
        // than at setTitle.
        Intrinsics.checkExpressionValueIsNotNull((Object) toolbar, "toolbar");
        toolbar.setTitle(getString(R.string.backdoor));
        setSupportActionBar((Toolbar) findCachedView(AppResources.ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the up arrow is only enabled when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private HashMap viewCache;

    /**
     * Missing ids are stored as null, and get then returns null again, so for such ids
     * findViewById runs again on every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View findViewById = findViewById(id);
            viewCache.put(id, findViewById);
            view = findViewById;
        }
        return view;
    }
}
