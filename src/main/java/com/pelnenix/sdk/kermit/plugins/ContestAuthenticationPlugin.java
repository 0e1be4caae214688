/*
 * Cordova plugin with one command, getEncryptedIdentifier. It answers the web page with a payload
 * holding the device id and, for logged-in users, the user's uuid and email. The user service is
 * injected at construction and again in initialize, before the command is registered.
 */
package com.pelnenix.sdk.kermit.plugins;

import android.content.Context;

import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.kermit.inject.KermitInjectorProvider;
import com.pelnenix.sdk.utils.Utils;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONObject;

public class ContestAuthenticationPlugin extends KermitCordovaPlugin {

    @Inject
    UserService userService;

    public ContestAuthenticationPlugin() {
        KermitInjectorProvider.INSTANCE.inject(this);
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        KermitInjectorProvider.INSTANCE.inject(this);
        registerCommands(new PluginCommand[]{
                new EncryptedIdentifierCommand()
        });
    }

    @Override
    public String getServiceName() {
        return "PelnenixCordovaContestAuthenticationPlugin";
    }

    private class EncryptedIdentifierCommand implements PluginCommand {

        @Override
        public CommandStatus execute(JSONObject args, CallbackContext callbackContext) {
            IdentifierPayload identifierPayload = new IdentifierPayload();
            Context context = getAppContext();
            // The device id is filled in whether or not anyone is logged in.
            identifierPayload.deviceId = Utils.getPelnenixDeviceId(context);

            // When logged out, uuid and email keep the payload's defaults, so the caller still
            // gets the device id.
            if (userService.isLoggedIn()) {
                identifierPayload.uuid = userService.getUuid();
                identifierPayload.email = userService.getEmail();
            }

            // Always answers through the callback and reports CallbackAnswered; no path returns an
            // error status.
            callbackContext.success(identifierPayload.toJson());
            return CommandStatus.CallbackAnswered;
        }

        @Override
        public String getName() {
            return "getEncryptedIdentifier";
        }
    }
}
