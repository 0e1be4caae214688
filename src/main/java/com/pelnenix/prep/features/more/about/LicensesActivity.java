/*
 * Shows the bundled license text. onCreate injects, sets the layout and title, then calls
 * loadLicenses, which sets a font on the licenses TextView and fills it with the "licenses" asset
 * read as UTF-8 and rendered as HTML. A missing asset is logged and leaves the view empty, while
 * any other read error is rethrown unchecked. View lookups go through findCachedView, a lazily
 * built map from view id to View. One menu item id finishes the activity, and every other item
 * goes to the base class.
 */
package com.pelnenix.prep.features.more.about;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.prep.AppResources;
import com.pelnenix.prep.R;
import com.pelnenix.sdk.analytics.PageInfo;
import com.pelnenix.sdk.foundations.PelnenixActivity;
import com.pelnenix.sdk.foundations.actionbar.ActionBarHelper;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.views.PelnenixTextView;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;

/**
 * Licenses Activity.
 */
public final class LicensesActivity extends PelnenixActivity {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * Page name reported through getPageTrackData for page tracking.
     */
    private static String pageName = "about this app - activity_licenses";
    /**
     * Created on the first findCachedView call and filled one id at a time.
     */
    private HashMap _$_findViewCache;

    @Override protected PageInfo getPageTrackData() {
        return new PageInfo(pageName, null);
    }

    /**
     * Left empty because onCreate injects through AndroidInjection instead.
     */
    @Override protected void inject() {

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so injected members are in place before the base class's
        // onCreate runs.
        dagger.android.AndroidInjection.inject((Activity)this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_licenses);
        ActionBarHelper.setTitle((AppCompatActivity)this, R.string.about_the_app_licenses);
        // Must follow setContentView, because loadLicenses looks up licensesTV in the inflated
        // layout.
        loadLicenses();
    }

    private final void loadLicenses() {
        final PelnenixTextView licensesView = (PelnenixTextView)this.findCachedView(AppResources.ViewIds.licensesTV);
        Intrinsics.checkExpressionValueIsNotNull((Object)licensesView, "licensesTV");
        Context context = (Context)this;
        licensesView.setTypeface(ResourcesCompat.getFont(context, R.font.aspira_regular));
        // The second lookup of the same id is served from the cache, so the font and the text are
        // set on the same view.
        final PelnenixTextView licensesTextView = (PelnenixTextView)this.findCachedView(AppResources.ViewIds.licensesTV);
        Intrinsics.checkExpressionValueIsNotNull((Object)licensesTextView, "licensesTV");
        String licensesText = this.readLicensesText();
        // If the asset was missing, licensesText is an empty string and the view shows nothing.
        licensesTextView.setText(Html.fromHtml(licensesText));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Only this item id is consumed here by finishing the activity and returning true.
        if (item.getItemId() == 16908332) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens the asset, reads it fully through a UTF-8 reader, and always closes the reader,
     * whether or not the read succeeds.
     */
    private final String readLicensesText() {
        try {
            String licensesText;
            try {
                Resources resources = this.getResources();
                Intrinsics.checkExpressionValueIsNotNull((Object)resources, "resources");
                AssetManager assets = resources.getAssets();
                // AssetManager.open throws FileNotFoundException when no asset has this name; that
                // case is caught below.
                InputStream stream = assets.open("licenses");
                Closeable reader = (Closeable)(new InputStreamReader(stream, "UTF-8"));
                // Remembers the read failure so closeFinally can attach a close error to it as
                // suppressed instead of hiding it.
                Throwable failure = (Throwable)null;

                try {
                    InputStreamReader it = (InputStreamReader)reader;
                    licensesText = kotlin.io.TextStreamsKt.readText((Reader)it);
                } catch (Throwable readError) {
                    failure = readError;
                    throw readError;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(reader, failure);
                }
            } catch (FileNotFoundException notFound) {
                Logger.e((Throwable)notFound);
                licensesText = "";
            }

            return licensesText;
        } catch (Throwable error) {
            // sneakyThrow always throws, so its return value only lets this line be a throw
            // statement.
            throw sneakyThrow(error);
        }
    }

    /**
     * A missing id stores null, so a later call finds null and searches the hierarchy again.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable passes through unwrapped even when it is
        // checked.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
