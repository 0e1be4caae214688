/*
 * Static helpers that act on an activity's support action bar and return without effect when the
 * activity has none; setToolbarTitle works on a PelnenixToolbar instead.
 */
package com.pelnenix.sdk.foundations.actionbar;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnenix.sdk.ui.PelnenixToolbar;

public class ActionBarHelper {
	public static void setTitle(AppCompatActivity appCompatActivity, String title) {
		androidx.appcompat.app.ActionBar actionBar = appCompatActivity.getSupportActionBar();
		if (actionBar == null)
			return;
		// Title display is switched on first so the title shows even if display options had hidden
		// it.
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(title);
	}
	public static void setTitle(AppCompatActivity appCompatActivity, @StringRes int resId) {
		androidx.appcompat.app.ActionBar actionBar = appCompatActivity.getSupportActionBar();
		if (actionBar == null)
			return;
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(resId);
	}
	public static void showActionBar(AppCompatActivity appCompatActivity) {
		if (appCompatActivity.getSupportActionBar() != null) {
			appCompatActivity.getSupportActionBar().show();
		}
	}
	public static void hideActionBar(AppCompatActivity appCompatActivity) {
		if (appCompatActivity.getSupportActionBar() != null) {
			appCompatActivity.getSupportActionBar().hide();
		}
	}
	public static void setDefaultDisplayOptions(AppCompatActivity appCompatActivity) {
		androidx.appcompat.app.ActionBar actionBar = appCompatActivity.getSupportActionBar();
		if (actionBar == null ) {
			return;
		}
		// setDisplayOptions replaces every option, leaving exactly home, up and title and clearing
		// any others.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
	}
	public static void setToolbarTitle(PelnenixToolbar actionBar, String title) {
		// No null check here, unlike the action-bar helpers above.
		actionBar.setTitleWithGenericDesign(title);
	}
}
