/*
 * Holds a list of WebPlugins by reference and calls init with the navigation request on each one
 * in the constructor, enabled or not. The lifecycle and menu methods then forward only to plugins
 * whose isEnabled is true at the time of the call. selectMenuItem stops at the first enabled
 * plugin that handles the item.
 */
package com.pelnenix.sdk.kermit;

import android.view.Menu;
import android.view.MenuItem;

import java.util.List;

public class PluginDispatcher {
	private List<WebPlugin> plugins;
	
	public PluginDispatcher(NavigateOptions request, List<WebPlugin> plugins) {
		this.plugins = plugins;
		for (WebPlugin plugin : this.plugins) {
			plugin.init(request);
		}
	}
	
	public void resumeAll() {
		for (WebPlugin plugin : plugins) {
			if (plugin.isEnabled()) {
				plugin.onResume();
			}
		}
	}

	public void pauseAll() {
		for (WebPlugin plugin : plugins) {
			if (plugin.isEnabled()) {
				plugin.onPause();
			}
		}
	}
	
	public void stopAll() {
		for (WebPlugin plugin : plugins) {
			if (plugin.isEnabled()) {
				plugin.onStop();
			}
		}
	}
	
	public void destroyAll() {
		for (WebPlugin plugin : plugins) {
			if (plugin.isEnabled()) {
				plugin.onDestroy();
			}
		}
	}
	
	public void createOptionsMenu(Menu menu) {
		for (WebPlugin plugin : plugins) {
			if (plugin.isEnabled()) {
				plugin.onCreateOptionsMenu(menu);
			}
		}
	}
	
	public boolean selectMenuItem(MenuItem menuItem) {
		for (WebPlugin plugin : plugins) {
			// Disabled plugins are never asked; the first enabled plugin that returns true wins,
			// and the plugins after it are not called.
			if (plugin.isEnabled() && plugin.onOptionsItemSelected(menuItem)) {
				return true;
			}
		}
		return false;
	}
}
