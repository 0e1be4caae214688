package com.pelnenix.sdk.kermit.plugins;

import com.google.gson.Gson;

/**
 * The identifiers handed to a contest page: the device id, and the user's uuid and e-mail when
 * signed in.
 */
public class IdentifierPayload {
    public String uuid;
    public String email;
    public String deviceId;

    public String toJson() {
        return new Gson().toJson(this);
    }
}
