/*
 * Shows the page's "text" as a short Android toast through the "showToast" command.
 */
package com.pelnenix.sdk.kermit.plugins;

import android.widget.Toast;

import com.pelnenix.sdk.log.Logger;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONObject;

/**
 * Service "PelnenixCordovaToastPlugin" with the single command "showToast".
 */
public class ToastPlugin extends KermitCordovaPlugin {

    @Inject
    public ToastPlugin() {
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        registerCommands(new PluginCommand[]{new ShowToastCommand()});
    }

    @Override
    public String getServiceName() {
        return "PelnenixCordovaToastPlugin";
    }

    private class ShowToastCommand implements PluginCommand {

        @Override
        public CommandStatus execute(JSONObject jsonAgrs, CallbackContext callbackContext) {
            Logger.d("PelnenixCordovaShowToast:execute");
            // optString turns a missing "text" into "", so an empty toast is shown rather than an
            // error returned.
            String toastText = jsonAgrs.optString("text");
            // runCommand calls execute on the UI thread, which is where the toast is created and
            // shown.
            Toast.makeText(ToastPlugin.this.getActivity(), toastText, Toast.LENGTH_SHORT).show();
            // The command never answers the callback itself, so Ok makes runCommand send the
            // success reply.
            return CommandStatus.Ok;
        }

        @Override
        public String getName() {
            return "showToast";
        }
    }
}
