package com.pelnenix.sdk.kermit.events;

import org.json.JSONObject;

/**
 * A message a web page sent through the messaging plugin, posted on the event bus.
 */
public class KermitMessageReceivedEvent {
    public final String messageName;
    public final JSONObject params;

    public KermitMessageReceivedEvent(String messageName, JSONObject params) {
        this.messageName = messageName;
        this.params = params;
    }
}
