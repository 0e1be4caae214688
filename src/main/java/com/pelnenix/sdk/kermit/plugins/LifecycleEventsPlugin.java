/*
 * Cordova plugin with two commands, appInitiated and socketReady, which pass lifecycle signals
 * from the web page to the hosting Kermit web view and return Ok. It has no injected fields, so
 * unlike the other plugins it does no injection of its own.
 */
package com.pelnenix.sdk.kermit.plugins;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONObject;

public class LifecycleEventsPlugin extends KermitCordovaPlugin {

    @Inject
    public LifecycleEventsPlugin() {
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        registerCommands(new PluginCommand[]{
                new AppInitiatedCommand(),
                new SocketReadyCommand()
        });
    }

    /**
     * Arguments are discarded, so both commands here get null args; neither of them reads args.
     */
    @Override
    protected JSONObject parseArgs(CordovaArgs args) {
        return null;
    }

    private class AppInitiatedCommand implements PluginCommand {

        @Override
        public CommandStatus execute(JSONObject args, CallbackContext callbackContext) {
            // Returns Ok in the same call and never uses the callback; socketReady behaves the
            // same way.
            getKermitWebView().onAppInitiated();
            return CommandStatus.Ok;
        }

        @Override
        public String getName() {
            return "appInitiated";
        }
    }

    private class SocketReadyCommand implements PluginCommand {

        @Override
        public CommandStatus execute(JSONObject args, CallbackContext callbackContext) {
            getKermitWebView().onSocketReady();
            return CommandStatus.Ok;
        }


        @Override
        public String getName() {
            return "socketReady";
        }
    }

    @Override
    public String getServiceName() {
        return "PelnenixCordovaLifecycleEventsPlugin";
    }
}
