package com.pelnenix.sdk.kermit;

import android.view.Menu;
import android.view.MenuItem;

/**
 * A native extension of a Kermit page, driven by PluginDispatcher along the fragment's lifecycle.
 */
public interface WebPlugin {
    void init(NavigateOptions request);

    boolean isEnabled();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onCreateOptionsMenu(Menu menu);

    boolean onOptionsItemSelected(MenuItem item);
}
