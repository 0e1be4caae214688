/*
 * When the flag is set, adds an always-visible item to a menu, and tapping it opens
 * BackdoorActivity from the given activity.
 */
package com.pelnenix.prep.common.util.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.prep.R;
import com.pelnenix.prep.features.backdoor.BackdoorActivity;

public final class BackdoorMenu {
    public static final void addBackdoorItem(Menu showBackdoor, Activity activity, boolean z) {
        // Both checks throw before the menu is touched if a Kotlin caller passes null despite the
        // non-null contract.
        Intrinsics.checkParameterIsNotNull(showBackdoor, "$this$showBackdoor");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        if (z) {
            // Group and id are both 0, and add may return null, which is why each step below is
            // guarded.
            MenuItem add = showBackdoor.add(0, 0, 196608, (CharSequence) "BACKDOOR");
            if (add != null) {
                add.setIcon(R.drawable.error);
            }
            if (add != null) {
                // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, which keeps the item in the action bar
                // rather than in the overflow menu.
                add.setShowAsAction(2);
            }
            if (add != null) {
                add.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public final boolean onMenuItemClick(MenuItem it) {
                        Intent intent = new Intent(activity, BackdoorActivity.class);
                        activity.startActivity(intent);
                        // Returning true marks the click as handled.
                        return true;
                    }
                });
            }
        }
    }
}
