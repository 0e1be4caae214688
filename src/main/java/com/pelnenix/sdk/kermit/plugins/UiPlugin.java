/*
 * Lets the page set the web view's title and its right-hand button through two commands that write
 * straight to the KermitWebView.
 */
package com.pelnenix.sdk.kermit.plugins;

import com.pelnenix.sdk.log.Logger;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONObject;

/**
 * Service "PelnenixCordovaUiPlugin" with the commands "setTitle" and "setRightButton".
 */
public class UiPlugin extends KermitCordovaPlugin {

    @Inject
    public UiPlugin() {
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        registerCommands(new PluginCommand[]{
                new SetTitleCommand(),
                new SetRightButtonCommand()});
    }

    @Override
    public String getServiceName() {
        return "PelnenixCordovaUiPlugin";
    }

    private class SetRightButtonCommand implements PluginCommand {

        @Override
        public CommandStatus execute(JSONObject arg, CallbackContext callbackContext) {
            Logger.d();
            // The null fallback marks a missing key, so both "caption" and "clickEventName" must
            // be present; "icon" is optional and defaults to 0.
            String title = arg.optString("caption", null);
            String clickEventName = arg.optString("clickEventName", null);
            int iconId = arg.optInt("icon", 0);
            if (title != null && clickEventName != null) {
                getKermitWebView().setRightButton(title, clickEventName, iconId);
                return CommandStatus.Ok;
            } else {
                Logger.e("JSON exception, missing value...");
                // If either value is missing, the command returns InvalidParameters without
                // touching the button.
                return CommandStatus.InvalidParameters;
            }

        }

        @Override
        public String getName() {
            return "setRightButton";
        }
    }

    private class SetTitleCommand implements PluginCommand {

        @Override
        public CommandStatus execute(JSONObject arg, CallbackContext callbackContext) {
            Logger.d();
            // A missing "title" yields an empty string, which is still set as the title.
            String contentName = arg.optString("title");
            getKermitWebView().setTitle(contentName);
            // Always returns Ok, so the page gets a success reply even when the title is empty.
            return CommandStatus.Ok;
        }

        @Override
        public String getName() {
            return "setTitle";
        }
    }
}
