/*
 * Supplies the app switcher's entries from the marketplace app list held by Foundation. The
 * constructor fills a map keyed by app id, gives each entry its list position as its order, and
 * marks each entry selected when that package is installed on the device. getApps returns every
 * entry except the running app, sorted by that order. Each entry's icon comes from a fixed table
 * of package ids, with a generic account icon for any other id.
 */
package com.pelnenix.sdk.ui.drawer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.pelnenix.config.PelnenixMarketApp;
import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.AppResources;
import com.pelnenix.sdk.analytics.DefaultTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppSwitcherImpl implements AppSwitcher {

    /**
     * Keyed by app id, so a duplicate id in the source list keeps only its last entry, with that
     * entry's later position.
     */
    private Map<String, AppItem> appsById = new HashMap<>();

    private Context context;
    private final Foundation foundation;
    private DefaultTracker analytics;

    @Inject
    public AppSwitcherImpl(Context context, Foundation foundation, DefaultTracker analytics) {
        this.context = context;
        this.foundation = foundation;
        // Must run before loadIcons, which walks this map.
        populateApps(foundation.getPelnenixMarketApps());
        this.analytics = analytics;
        loadIcons();
    }

    private Drawable loadIcon(Context context, String appId) {
        int icon;
        switch (appId) {
            case "com.pelnenix":
                icon = AppResources.DrawableRes.ic_app_study;
                break;
            case "com.pelnenix.ereader":
                icon = AppResources.DrawableRes.ic_app_e_reader;
                break;
            case "com.pelnenix.books":
                icon = AppResources.DrawableRes.ic_app_books;
                break;
            case "com.pelnenix.tutors":
                icon = AppResources.DrawableRes.ic_app_tutors;
                break;
            case "com.pelnenix.math":
                icon = AppResources.DrawableRes.ic_app_math;
                break;
            case "com.pelnenix.prep":
                icon = AppResources.DrawableRes.ic_app_prep;
                break;
            default:
                icon = AppResources.DrawableRes.ic_account;
        }
        return ContextCompat.getDrawable(context, icon);
    }

    private void populateApps(List<PelnenixMarketApp> markedApps) {
        // populate all know apps

        appsById.clear();

        int i = 0;
        for (PelnenixMarketApp app : markedApps) {
            String id = app.getAppId();
            appsById.put(id, new AppEntry(id, app.getAppName(), app.getUrl(), i));
            i++;
        }
    }

    /**
     * Sets each entry's selected flag to whether its package is installed; no icons are loaded
     * here, since getIcon loads them on demand.
     */
    private void loadIcons() {
        for(String id : appsById.keySet()) {
            AppItem appItem = appsById.get(id);
            appItem.setSelected(isPackageInstalled(appItem.getAppId()));
        }
    }

    public boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // The returned info is ignored; the call serves only as an existence check, and
            // NameNotFoundException means not installed.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public List<AppItem> getApps() {
        List<AppItem> apps = new ArrayList<>();
        // HashMap order is arbitrary, so the list is sorted below to get a stable order.
        for(String id : appsById.keySet()) {
            AppItem app = appsById.get(id);
            if(!isCurrentApp(app)) {
                apps.add(app);
            }
        }

        // Example: for a source list [a, b, c] running inside b, the orders are 0, 1 and 2, and
        // the result is [a, c].
        if(apps.size() > 0) {
            Collections.sort(apps, (lhs, rhs)
                    -> compareOrder(lhs, rhs));
        }

        return apps;
    }

    private static int compareOrder(AppItem lhs, AppItem rhs) {
        // Orders are list indices starting at zero, so this subtraction cannot overflow.
        return lhs.getOrder() - rhs.getOrder();
    }

    private boolean isCurrentApp(AppItem app) {
        // Compared with this process's package name, so the running app never lists itself.
        return app.getAppId().equals(context.getPackageName());
    }

    public class AppEntry implements AppItem {

        private String name;
        private String appId;
        private String url;
        private boolean selected;
        private final int order;

        public AppEntry(String appPackageId, String name, String url, int order) {
            this.name = name;
            this.appId = appPackageId;
            this.url = url;
            this.order = order;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override public String getName() {
            return name;
        }

        @Override
        public String getAppId() {
            return appId;
        }

        @Override
        public int getOrder() {
            return order;
        }

        @Override
        public Drawable getIcon(Context context) {
            // Uses the context passed by the caller, not the one held by the switcher.
            return loadIcon(context, getAppId());
        }

    }
}
