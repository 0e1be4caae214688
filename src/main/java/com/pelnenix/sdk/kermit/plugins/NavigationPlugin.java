/*
 * Cordova plugin whose navigation commands forward to the hosting Kermit web view. cordovaNavigate
 * builds NavigateOptions from the arguments, navigateBack reads optional animation and stack
 * flags, and refresh takes no input. Each command returns whatever status the web view gives back,
 * and passes the Cordova callback along to the web view.
 */
package com.pelnenix.sdk.kermit.plugins;

import com.pelnenix.sdk.kermit.NavigateOptions;
import com.pelnenix.sdk.log.Logger;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationPlugin extends KermitCordovaPlugin {

	@Inject
	public NavigationPlugin() {
	}

	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
		registerCommands(new PluginCommand[]{new CordovaNavigateCommand(),
				new NavigateBackCommand(), new RefreshCommand()});
	}

	private class CordovaNavigateCommand implements PluginCommand {

		@Override
		public CommandStatus execute(JSONObject args,
				CallbackContext callbackContext) {
			Logger.tag("Kermit_NavigationPlugin").d("[%s]", args == null ? "{}" : args.toString());
			NavigateOptions navigateOptions = null;
			try {
				// A JSONException while parsing gives InvalidParameters, and the web view is not
				// called.
				navigateOptions = NavigateOptions.fromJson(args);
			} catch (JSONException e) {
				Logger.tag("Kermit_NavigationPlugin").e("invalid Navigate Options parameters");
				return CommandStatus.InvalidParameters;
			}

			return getKermitWebView().navigate(navigateOptions, callbackContext);
		}

		@Override
		public String getName() {
			return "cordovaNavigate";
		}
	}

	private class NavigateBackCommand implements PluginCommand {

		@Override
		public CommandStatus execute(JSONObject args,
									 CallbackContext callbackContext) {
			Logger.tag("Kermit_NavigationPlugin").d(null);
			// Both flags default to false when options or either key is missing. optBoolean also
			// gives false for values it cannot read as a boolean.
			boolean isAnimated = false;
			boolean dropStack = false;
			JSONObject options;
			try {
				// Expects non-null args, because has is called on it without a check.
				if (args.has("options")) {
					options = args.getJSONObject("options");
					isAnimated = options.optBoolean("isAnimated");
					dropStack = options.optBoolean("dropStack");
				}
			} catch (JSONException e) {
				// If options exists but is not an object, getJSONObject throws, both flags stay
				// false, and navigating back still goes ahead.
				Logger.tag("Kermit_NavigationPlugin").e("JSON exception, we might have only part of the parameters");
			}
			CommandStatus result = getKermitWebView().navigateBack(isAnimated, dropStack, callbackContext);
			Logger.tag("Kermit_NavigationPlugin").d("return [%s] to Cordova Interface", result.name());
			return result;
		}

		@Override
		public String getName() {
			return "navigateBack";
		}
	}

	private class RefreshCommand implements PluginCommand {

		@Override
		public CommandStatus execute(JSONObject args,
									 CallbackContext callbackContext) {
			// The callback goes to the web view, which also decides the status returned to
			// Cordova.
			CommandStatus result = getKermitWebView().refresh(callbackContext);
			Logger.tag("Kermit_NavigationPlugin").d("return [%s] to Cordova Interface", result.name());
			return result;
		}

		@Override
		public String getName() {
			return "refresh";
		}
	}

	@Override
	public String getServiceName() {
		return "PelnenixCordovaNavigationPlugin";
	}
}
