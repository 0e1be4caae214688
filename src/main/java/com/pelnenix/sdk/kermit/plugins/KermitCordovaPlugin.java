/*
 * Base class for the plugins below: a subclass calls registerCommands from initialize, and then
 * Cordova's execute finds the action by command name. execute rejects a closed web view or null
 * input, parses the first argument as a JSON object and hands it to runCommand. runCommand runs
 * the command on the UI thread and turns its CommandStatus into the callback reply, unless the
 * command answers the callback itself. The command list, the name map and the name array are
 * filled together, and only by registerCommands.
 */
package com.pelnenix.sdk.kermit.plugins;

import android.app.Activity;
import android.content.Context;

import com.pelnenix.sdk.kermit.KermitWebView;
import com.pelnenix.sdk.log.Logger;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class KermitCordovaPlugin extends CordovaPlugin {
    /**
     * Commands in registration order, which is the order getSupportedNames reports.
     */
    protected List<PluginCommand> commands = new ArrayList<PluginCommand>();
    protected Map<String, PluginCommand> commandsByName = new HashMap<String, PluginCommand>();
    private JSONArray supportedNames;


    /**
     * Appends rather than replaces, so a second call adds to the earlier commands. For a duplicate
     * name the map keeps the last command, while the name array lists that name twice.
     */
    protected void registerCommands(PluginCommand[] commands) {
        this.commands.addAll(Arrays.asList(commands));
        for (PluginCommand command : this.commands) {
            commandsByName.put(command.getName(), command);
        }

        supportedNames = new JSONArray();
        for (PluginCommand command : this.commands){
            supportedNames.put(command.getName());
        }
    }

    /**
     * Null until registerCommands has run.
     */
    public JSONArray getSupportedNames() {
        return supportedNames;
    }

    protected Context getAppContext() {
        return webView.getContext().getApplicationContext();
    }

    protected KermitWebView getKermitWebView() {
        return (KermitWebView)webView.getView();
    }

    protected String getDisplayName() {
        return getKermitWebView().getDisplayName();
    }

    /**
     * Expects the first argument to be a JSON object in string form, e.g. '{"text":"hi"}'. A
     * missing argument, or text that is not an object, is logged and yields null.
     */
    protected JSONObject parseArgs(CordovaArgs args) {
        if (args == null) {
            Logger.tag("Kermit_CordovaPlugin").e("illegal argument - args = null");
            return null;
        }

        JSONObject jsonObj = null;
        try {
            jsonObj = JSONObjectInstrumentation.init(args.getString(0));
        } catch (JSONException e) {
                Logger.tag("Kermit_CordovaPlugin").e("JSON exception for (%s)", args.toString());
        }
        return jsonObj;
    }

    @Override
    public boolean execute(String action, final CordovaArgs args, final CallbackContext callbackContext) {
        Logger.d("[%s]", action);
        final KermitWebView kermitWebView = getKermitWebView();
        final String displayName = kermitWebView.getDisplayName();
        // A closed web view is reported to the page with the TimerExpired status.
        if (KermitWebView.WebViewState.CLOSED.equals(kermitWebView.getState())) {
            Logger.tag("Kermit_CordovaPlugin").e("cannot execute a command [%s] on a closed web view", action);
            callbackContext.error(CommandStatus.TimerExpired.toJson());
            return false;
        }
        if (args == null) {
            Logger.tag("Kermit_CordovaPlugin").e("illegal argument - args = null");
            callbackContext.error(CommandStatus.InvalidParameters.toJson());
            return false;
        }
        if (action == null) {
            Logger.tag("Kermit_CordovaPlugin").e("illegal argument - action = null");
            callbackContext.error(CommandStatus.InvalidParameters.toJson());
            return false;
        }
        // Lookup is by exact name, so any action outside the registered names fails with
        // InvalidParameters.
        final PluginCommand command = commandsByName.get(action);
        if (command == null) {
            Logger.tag("Kermit_CordovaPlugin").e("command not found in map, key = [%s]", action);
            callbackContext.error(CommandStatus.InvalidParameters.toJson());
            return false;
        }
        final JSONObject jsonObj = parseArgs(args);
        // A parse failure in parseArgs reaches the command as a null JSON object.
        return runCommand(command, jsonObj, callbackContext, displayName);
    }

    protected boolean runCommand(final PluginCommand command, final JSONObject jsonObj, final CallbackContext callbackContext, final String displayName) {

        // A finishing activity stops the command before it runs; false goes back to Cordova and no
        // reply is sent on the callback.
        if (getActivity().isFinishing()) {
            Logger.tag("Kermit_CordovaPlugin").d("skipping execution of command %s because activity is dead", command.getName());
            return false;
        }
        // The command runs later on the UI thread, so execute returns before any reply exists;
        // true only means the action was accepted.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.tag("Kermit_CordovaPlugin").d("executing command %s on webview:%s url:%s", command.getName(), displayName, getKermitWebView().getUrl());
                CommandStatus result = command.execute(jsonObj, callbackContext);
                // the command answers the callback itself
                if (result == CommandStatus.CallbackAnswered || result == CommandStatus.CallbackPending) {
                    return;
                }
                // Any status other than Ok, CallbackAnswered or CallbackPending becomes an error
                // carrying that status as JSON.
                if (result != CommandStatus.Ok) {
                    Logger.tag("Kermit_CordovaPlugin").e("error executing command, result = %s", result.name());
                    callbackContext.error(result.toJson());
                } else {
                    callbackContext.success(CommandStatus.Ok.toJson());
                }
            }
        });
        return true;
    }

    protected Activity getActivity() {
        return this.cordova.getActivity();
    }

}
