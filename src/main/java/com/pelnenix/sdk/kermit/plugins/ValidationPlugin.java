/*
 * Answers "permittedMethodsForPlugin" with the command names another plugin registered, found by
 * its service name through Cordova's plugin manager.
 */
package com.pelnenix.sdk.kermit.plugins;

import com.pelnenix.sdk.log.Logger;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONObject;

/**
 * Service "PelnenixCordovaValidationPlugin". It lets the page ask which commands another plugin
 * accepts.
 */
public class ValidationPlugin extends KermitCordovaPlugin {

    @Inject
    public ValidationPlugin() {
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        registerCommands(new PluginCommand[]{new PermittedMethodsCommand()});
    }

    @Override
    public String getServiceName() {
        return "PelnenixCordovaValidationPlugin";
    }

    private class PermittedMethodsCommand implements PluginCommand {

        @Override
        public CommandStatus execute(JSONObject args, CallbackContext callbackContext) {
            if (args == null) {
                return CommandStatus.InvalidParameters;
            }
            // "pluginName" is a service name, e.g. "PelnenixCordovaSharePlugin" answers
            // ["share","getSupportedMethods"].
            String name = args.optString("pluginName", null);
            // A missing "pluginName" returns InvalidParameters before any lookup.
            if(name == null) {
                return CommandStatus.InvalidParameters;
            }

            // A named plugin that is not a KermitCordovaPlugin is treated as not found.
            Object found = webView.getPluginManager().getPlugin(name);
            KermitCordovaPlugin plugin = found instanceof KermitCordovaPlugin ? (KermitCordovaPlugin) found : null;
            if (plugin == null) {
                Logger.tag("Kermit_PelnenixCordovaValidationPlugin").d("plugin:%s was not found", name);
                return CommandStatus.InvalidParameters;
            }
            // The reply is the found plugin's name array in registration order, or null if that
            // plugin has not yet run registerCommands.
            callbackContext.success(plugin.getSupportedNames());
            // CallbackAnswered stops runCommand from adding its own Ok reply after the array.
            return CommandStatus.CallbackAnswered;
        }

        @Override
        public String getName() {
            return "permittedMethodsForPlugin";
        }
    }
}
