/*
 * Result codes for plugin commands, each with a fixed integer that can be turned into JSON for
 * Cordova callbacks.
 */
package com.pelnenix.sdk.kermit.plugins;

import org.json.JSONException;
import org.json.JSONObject;

public enum CommandStatus {
    Ok(0),
    InvalidParameters(1),
    IllegalArguments(2),
    UnknownError(3),
    CallbackAnswered(4),
    CallbackPending(5),
    TimerExpired(6);

    /**
     * The -1 default is overwritten by the constructor for every constant.
     */
    private int code = -1;

    CommandStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Builds {"errorCode": code, "errorDesc": name}; for example, TimerExpired gives
     * {"errorCode":6,"errorDesc":"TimerExpired"}. On a JSONException the trace is printed and the
     * partly filled object is returned.
     */
    public JSONObject toJson () {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errorCode", this.getCode());
            jsonObject.put("errorDesc", this.name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
