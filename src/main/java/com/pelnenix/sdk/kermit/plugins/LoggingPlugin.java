/*
 * Cordova plugin whose single log command hands the web page's JSON arguments to the injected
 * analytics writer. The writer's boolean result becomes Ok when it accepts the event and
 * InvalidParameters otherwise.
 */
package com.pelnenix.sdk.kermit.plugins;

import com.pelnenix.sdk.kermit.KermitAnalytics;
import com.pelnenix.sdk.kermit.inject.KermitInjectorProvider;
import com.pelnenix.sdk.log.Logger;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONObject;

public class LoggingPlugin extends KermitCordovaPlugin {
    @Inject
    KermitAnalytics logWriter;

    public LoggingPlugin() {
        KermitInjectorProvider.INSTANCE.inject(this);
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // Injection is repeated after super.initialize, so logWriter is set before LogCommand is
        // registered.
        KermitInjectorProvider.INSTANCE.inject(this);
        registerCommands(new PluginCommand[]{
                new LogCommand()
        });
    }

    @Override
    public String getServiceName() {
        return "PelnenixCordovaLoggingPlugin";
    }

    private class LogCommand implements PluginCommand{

        @Override
        public CommandStatus execute(JSONObject args, CallbackContext callbackContext) {
            // Null args are logged as {} but are still passed to logKermitEvent as null.
            Logger.tag("Kermit_LoggingPlugin").d("[%s]", args == null ? "{}" : args.toString());
            boolean gatheredInputs = logWriter.logKermitEvent(args);
            CommandStatus cordovaPluginResponse = gatheredInputs ? CommandStatus.Ok : CommandStatus.InvalidParameters;
            return cordovaPluginResponse;
        }

        @Override
        public String getName() {
            return "log";
        }
    }
}
