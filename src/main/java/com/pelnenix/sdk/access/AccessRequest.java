/*
 * Request body for an access check; Gson writes the three fields under the JSON keys client,
 * activeOnly and offers. The constructor rejects a null or empty client id before any field is
 * set.
 */
package com.pelnenix.sdk.access;

import android.text.TextUtils;

import com.pelnenix.sdk.log.Logger;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccessRequest {

    @SerializedName("client")
    public String clientId;
    @SerializedName("activeOnly")
    public boolean activeOnly;
    @SerializedName("offers")
    public List<String> offers;

    public AccessRequest(String clientId, boolean activeOnly, List<String> offers) {
        if (TextUtils.isEmpty(clientId)) {
            IllegalArgumentException e = new IllegalArgumentException("Missing subscriberClientId value. \n" +
                    "Check application assets/config/default/Foundation.json configuration for " +
                    "subscriberClientId property");
            // The error is logged before it is thrown, so the config problem is recorded even if a
            // caller catches it.
            Logger.e(e);
            throw e;
        }
        this.clientId = clientId;
        this.activeOnly = activeOnly;
        this.offers = offers;
    }
}
