/*
 * Cordova plugin that turns web-page messages into KermitMessageReceivedEvent objects. sendMessage
 * posts the event on the injected event bus, except that a message named testMessage is shown as a
 * toast instead. testMessage sends the parsed message back into this plugin's web view through
 * KermitEvents. Both commands share parseMessageEvent and return InvalidParameters when it yields
 * null.
 */
package com.pelnenix.sdk.kermit.plugins;

import android.widget.Toast;

import com.pelnenix.sdk.kermit.KermitEvents;
import com.pelnenix.sdk.kermit.events.KermitMessageReceivedEvent;
import com.pelnenix.sdk.log.Logger;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONObject;

public class MessagingPlugin extends KermitCordovaPlugin {
    @Inject
    org.greenrobot.eventbus.EventBus eventBus;

    @Inject
    public MessagingPlugin() {
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        registerCommands(new PluginCommand[]{
                new SendMessageCommand(),
                new TestMessageCommand()
        });
    }

    /**
     * Needs a messageName key; params is optional and becomes null when absent or not an object.
     * For example, {"messageName":"a"} yields an event named a with null params.
     */
    private static KermitMessageReceivedEvent parseMessageEvent(JSONObject params) {
        if ( params == null )
            return null;

        try {
            String messageName = params.getString("messageName");
            JSONObject messageParams = params.optJSONObject("params");
            return new KermitMessageReceivedEvent(messageName, messageParams);
        } catch ( Exception e ) {
            return null;
        }
    }

    private class SendMessageCommand implements PluginCommand {

        @Override
        public CommandStatus execute(JSONObject params, CallbackContext callbackContext) {
            Logger.tag("Kermit_MessagingPlugin").d("received a message from web page: %s", params == null ? "{}" : params.toString());
            KermitMessageReceivedEvent eventInfo = parseMessageEvent(params);
            if ( eventInfo == null )
                return CommandStatus.InvalidParameters;

            // For a testMessage nothing is posted on the bus. With no params, the toast reads
            // "message:testMessage params:{}".
            if ( "testMessage".equals(eventInfo.messageName) ) {
                String message = String.format("message:%s params:%s", eventInfo.messageName, eventInfo.params == null ? "{}" : eventInfo.params.toString());
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            } else
                eventBus.post(eventInfo);

            return CommandStatus.Ok;
        }

        @Override
        public String getName() {
            return "sendMessage";
        }
    }

    private class TestMessageCommand implements PluginCommand {

        @Override
        public CommandStatus execute(JSONObject params, CallbackContext callbackContext) {
            Logger.tag("Kermit_MessagingPlugin").d("received a test message from web page: %s", params == null ? "{}" : params.toString());
            KermitMessageReceivedEvent eventInfo = parseMessageEvent(params);
            if ( eventInfo == null )
                return CommandStatus.InvalidParameters;

            // The message is sent to this plugin's web view through KermitEvents instead of being
            // posted on the event bus.
            KermitEvents.fireMessageEvent(getKermitWebView(), eventInfo.messageName, eventInfo.params);

            return CommandStatus.Ok;
        }

        @Override
        public String getName() {
            return "testMessage";
        }
    }

    @Override
    public String getServiceName() {
        return "PelnenixCordovaMessagingPlugin";
    }
}
