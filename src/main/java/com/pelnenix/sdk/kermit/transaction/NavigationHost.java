/*
 * Services a transaction takes from the screen hosting it: the fragment manager and container to
 * change, the current top fragment, the hooks that swap the active fragments with or without the
 * socket, and finish when the transaction ends.
 */
package com.pelnenix.sdk.kermit.transaction;

import android.app.FragmentManager;
import android.view.ViewGroup;

import com.pelnenix.sdk.kermit.KermitFragment;

public interface NavigationHost {

    FragmentManager getFragmentManager2();

    KermitFragment getCurrentFragment();

    ViewGroup getContainer();

    void updateFragmentsWithSocket(boolean isActive, KermitFragment removed, KermitFragment added);

    void updateFragments(KermitFragment removed, KermitFragment added);

    void finish();
}
