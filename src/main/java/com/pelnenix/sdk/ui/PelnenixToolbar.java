/*
 * Wraps an AppCompat Toolbar in a FrameLayout whose layout and behaviour come from XML attributes.
 * Construction inflates either the layout set through setDefaultViewId or the built-in one, then
 * looks up the toolbar, separator and shadow views by id. From one TypedArray, recycled at the
 * end, it optionally installs the toolbar as the activity's support action bar, puts a title or
 * custom layout inside it, and sets separator and shadow visibility. Later callers can swap the
 * title with setTitleWithGenericDesign or reach the Toolbar through getToolbar.
 */
package com.pelnenix.sdk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelnenix.sdk.AppResources;
import com.pelnenix.sdk.di.SdkSetupHelper;

/***
 * generic toolbar component.
 * you can give it a global default view with {@see #setDefaultViewId(int)}.
 * the view inflated as the toolbar will have AppResources.IdRes.pelnenix_generic_toolbar_element as the Toolbar instance to set
 */
public class PelnenixToolbar extends FrameLayout {
    /**
     * Static, so it affects every toolbar built after setDefaultViewId is called; zero or less
     * means the built-in layout. A replacement layout must contain the three ids looked up in
     * init.
     */
    private static int defaultViewId;

    private View customContent;
    private TypedArray typedArray;
    private Toolbar toolbar;
    private View separatorLine;
    private View dropShadow;

    public PelnenixToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public static void setDefaultViewId(int defaultViewId) {
        PelnenixToolbar.defaultViewId = defaultViewId;
    }

    private void init(AttributeSet attributeSet) {
        Context context = getContext();
        inflate(context, defaultViewId > 0 ? defaultViewId : AppResources.LayoutRes.layout_generic_toolbar, this);

        typedArray = context.getTheme().obtainStyledAttributes(attributeSet, AppResources.Styleable.PelnenixToolbar, 0, 0);
        toolbar = (Toolbar) findViewById(AppResources.IdRes.pelnenix_generic_toolbar_element);
        separatorLine = findViewById(AppResources.IdRes.pelnenix_toolbar_separator_line);
        dropShadow = findViewById(AppResources.IdRes.pelnenix_generic_toolbar_dropshadow);

        // Attributes left out of XML take the defaults passed here: action bar setup on, separator
        // shown, legacy shadow hidden.
        boolean setDefaultSettings = typedArray.getBoolean(AppResources.Styleable.PelnenixToolbar_setDefaultSettings, true);
        if (setDefaultSettings) {
            setupActionBar();
        }

        // Order matters: custom content replaces any title content, so with both toolbarTitle and
        // customLayoutId set, only the custom layout stays in the toolbar.
        setTitleFromAttributes();
        setCustomContentFromAttributes();
        setSeparatorVisible(typedArray.getBoolean(AppResources.Styleable.PelnenixToolbar_showSeparatorLine, true));
        setDropShadowVisible(typedArray.getBoolean(AppResources.Styleable.PelnenixToolbar_showLegacyShadow, false));
        // Recycled last because the helpers above read it; no method reachable after construction
        // reads typedArray.
        typedArray.recycle();
    }

    private void setTitleFromAttributes() {
        String title = typedArray.getString(AppResources.Styleable.PelnenixToolbar_toolbarTitle);
        if (!TextUtils.isEmpty(title)) {
            setTitleWithGenericDesign(title);
        }
    }

    private void setCustomContentFromAttributes() {
        // -1 marks a missing attribute; any real resource id is taken as a layout to inflate.
        int customLayoutId = typedArray.getResourceId(AppResources.Styleable.PelnenixToolbar_customLayoutId, -1);
        if (customLayoutId > -1) {
            setCustomContent(customLayoutId);
        }
    }

    private void setSeparatorVisible(boolean visible) {
        separatorLine.setVisibility(visible ? VISIBLE : GONE);
    }

    private void setDropShadowVisible(boolean visible) {
        dropShadow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleWithGenericDesign(String title) {
        setCustomContent(AppResources.LayoutRes.layout_toolbar_generic_title);
        ((TextView) findViewById(AppResources.IdRes.pelnenix_toolbar_generic_title)).setText(title);
    }

    private void setCustomContent(int layoutId) {
        // Only one custom view is kept: the previous one is removed before the new one is added.
        if (customContent != null) {
            toolbar.removeView(customContent);
            customContent = null;
        }

        // Hides the action bar's own title so only the custom view shows, when the activity has a
        // support action bar.
        ActionBar actionBar = SdkSetupHelper.getActivity(getContext()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Inflated with no parent, so the root's layout attributes are not turned into params;
        // addView then applies the toolbar's default params.
        customContent = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
        toolbar.addView(customContent);
    }

    private void setupActionBar() {
        AppCompatActivity parentActivity = SdkSetupHelper.getActivity(getContext());
        parentActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = parentActivity.getSupportActionBar();
        // Home-as-up is only ever switched on here, and only when this attribute is true.
        if (typedArray.getBoolean(AppResources.Styleable.PelnenixToolbar_homeAsUpEnabled, false)) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
