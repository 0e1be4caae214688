/*
 * Gson fills accessInfo from the reply's "accessInfo" JSON key.
 */
package com.pelnenix.sdk.access;

import com.google.gson.annotations.SerializedName;

public class AccessResponse {

    @SerializedName("accessInfo")
    public AccessInfo[] accessInfo;
}
