/*
 * Named plugin command run with JSON args and a Cordova callback.
 */
package com.pelnenix.sdk.kermit.plugins;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

public interface PluginCommand {
    String getName ();
    CommandStatus execute(JSONObject args, CallbackContext callbackContext);
}
