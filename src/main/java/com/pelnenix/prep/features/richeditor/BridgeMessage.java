/*
 * The JSON envelope sent to the editor page, holding "type", an optional "id" and the payload
 * under "params".
 */
package com.pelnenix.prep.features.richeditor;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

final class BridgeMessage extends JSONObject {
    public BridgeMessage(String type, String id, JSONObject message)
            throws JSONException {
        super();
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.put("type", type);
        // A null id leaves the key out altogether rather than writing a JSON null.
        if(id != null) {
            this.put("id", id);
        }

        this.put("params", message);
    }
}
