/*
 * Holds the token endpoint's JSON reply, with each field bound to its snake_case key through Gson
 * SerializedName annotations and read through getters. SuperAuthApi returns it from each of its
 * four token grants.
 */
package com.pelnenix.sdk.auth;

import com.google.gson.annotations.SerializedName;

public class SuperAuthTokenResponse implements OAuthResponse {

    @SerializedName("access_token")
    private String accessToken;

    /**
     * issuedAt and tokenType have no getter and are read only by toString. When a numeric key is
     * absent from the JSON, Gson leaves the field at 0.
     */
    @SerializedName("issued_at")
    private long issuedAt;

    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("refresh_count")
    private int refreshCount;

    @SerializedName("id_token")
    private String idToken;

    @SerializedName("error")
    private String error;

    @SerializedName("scope")
    private String scope;

    @SerializedName("pelnenix_id")
    private String pelnenixId;

    @SerializedName("user_id")
    private String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getRefreshCount() { return refreshCount; }

    public String getIdToken() {
        return idToken;
    }

    public String getError() {
        return error;
    }

    public String getScope() {
        return scope;
    }

    public String getPelnenixId() {
        return pelnenixId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // The access and refresh tokens are replaced by fixed placeholders, so the string never
        // contains them, while idToken, error and scope are printed as received; pelnenixId and
        // userId are left out.
        return "SuperAuthTokenResponse{" +
                "accessToken='XXXXXXXXX'" +
                ", issuedAt=" + issuedAt +
                ", expiresIn=" + expiresIn +
                ", tokenType='" + tokenType + '\'' +
                ", refreshToken='YYYYYYYYY'" +
                ", refreshCount=" + refreshCount +
                ", idToken='" + idToken + '\'' +
                ", error='" + error + '\'' +
                ", scope='" + scope + '\'' +
                '}';
    }
}
