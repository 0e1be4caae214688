/*
 * Describes the apps a switcher offers, and each app's id, name, icon, sort position and selected
 * flag.
 */
package com.pelnenix.sdk.ui.drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

public interface AppSwitcher {

    List<AppItem> getApps();

    interface AppItem {
        String getAppId();
        String getName();
        Drawable getIcon(Context context);
        void setSelected(boolean selected);
        int getOrder();
    }

}
