/*
 * Mutable holder for one account's login state: the email and password, token fields, and the
 * login type. Values enter through the copyFrom overloads from another instance, from a super-auth
 * or OAuth token response, or from email and password alone. Overloads that take token data
 * stretch nothing: they shorten the lifetime and may infer the login type. The full-copy and
 * response overloads also push pelnenix_id to DeviceTokenHolder as a side effect.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.auth.UserService.LoginType;
import com.pelnenix.sdk.utils.Utils;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

class UserCredentials {
    private String email;
    private String password;

    /**
     * Snake-case names become the JSON keys in toString's Gson output, so renaming a field changes
     * that output.
     */
    private String access_token;
    private long issued_at;
    private String scope;
    private int expires_in;
    private String refresh_token;
    private int refresh_count;
    private String pelnenix_id;
    private String error;

    /**
     * New and cleared instances start as Anonymous; restoreLoginTypeIfNeeded may later replace
     * this.
     */
    private LoginType loginType = LoginType.Anonymous;

    /**
     * Infers the type only when the current one is null or Anonymous and there is a non-empty
     * access token, a non-empty refresh token and a non-zero lifetime. An empty email then means
     * Facebook, otherwise Pelnenix; with missing token data the type stays as it was.
     */
    public void restoreLoginTypeIfNeeded() {
        if (loginType != null && loginType != LoginType.Anonymous) return;
        if (!Utils.isEmpty(access_token) && !Utils.isEmpty(refresh_token) && expires_in != 0) {
            if (Utils.isEmpty(email)) {
                loginType = LoginType.Facebook;
            } else {
                loginType = LoginType.Pelnenix;
            }
        }
    }

    /**
     * Copies every field, including the login type, then pushes the copied id to
     * DeviceTokenHolder.
     */
    public void copyFrom(UserCredentials from) {
        this.email = from.email;
        this.password = from.password;

        this.access_token = from.access_token;
        this.issued_at = from.issued_at;
        this.scope = from.scope;
        this.expires_in = from.expires_in;
        this.refresh_token = from.refresh_token;
        this.refresh_count = from.refresh_count;
        this.pelnenix_id = from.pelnenix_id;
        this.error = from.error;
        this.loginType = from.loginType;

        userServiceMethodInjectionSetPelnenixId();

    }

    /**
     * Sets only email and password; tokens, the login type and the device token are untouched.
     */
    public void copyFrom(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public void copyFrom(SuperAuthTokenResponse tokenResponse) {
        if (tokenResponse != null) {
            this.access_token = tokenResponse.getAccessToken();
            // issued_at is stamped from the local clock in milliseconds, not taken from the
            // response.
            this.issued_at = System.currentTimeMillis();
            this.scope = tokenResponse.getScope();
            // Keeps 90% of the server lifetime, truncated by the int cast: 3600 becomes 3240, so
            // the token counts as expired before the server's deadline.
            this.expires_in = (int) (tokenResponse.getExpiresIn() * 0.9);
            this.refresh_token = tokenResponse.getRefreshToken();
            this.refresh_count = tokenResponse.getRefreshCount();
            this.pelnenix_id = tokenResponse.getUserId();
            this.error = tokenResponse.getError();
            // Runs after the token fields are set, because the inference reads them.
            restoreLoginTypeIfNeeded();
            userServiceMethodInjectionSetPelnenixId();
        }
    }

    public void copyFrom(OAuthResponse tokenResponse) {
        if (tokenResponse != null) {
            this.access_token = tokenResponse.getAccessToken();
            this.issued_at = System.currentTimeMillis();
            this.scope = tokenResponse.getScope();
            this.expires_in = (int) (tokenResponse.getExpiresIn() * 0.9);
            this.refresh_token = tokenResponse.getRefreshToken();
            this.refresh_count = tokenResponse.getRefreshCount();
            this.pelnenix_id = tokenResponse.getPelnenixId();
            this.error = tokenResponse.getError();
            restoreLoginTypeIfNeeded();
            userServiceMethodInjectionSetPelnenixId();
        }
    }

    public String getEmail() {
        // Returns an empty string instead of null.
        return email == null ? "" : email; // to avoid null pointer exception
    }

    public String getPassword() {
        return password;
    }

    public String getAccessToken() {
        return access_token;
    }

    public long getIssuedAt() {
        return issued_at;
    }

    public String getScope() {
        return scope;
    }

    public int getExpiresIn() {
        return expires_in;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public int getRefreshCount() {
        return refresh_count;
    }

    public String getPelnenixId() {
        return pelnenix_id;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return GsonInstrumentation.toJson(gson, this);
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    /**
     * Resets every field to the state of a freshly constructed instance; the device token is not
     * pushed here.
     */
    public void clear() {
        email = null;
        password = null;

        access_token = null;
        issued_at = 0;
        scope = null;
        expires_in = 0;
        refresh_token = null;
        refresh_count = 0;
        pelnenix_id = null;
        error = null;
        loginType = LoginType.Anonymous;

    }

    public void setPelnenixId(String pelnenix_id) {
        this.pelnenix_id = pelnenix_id;
    }

    private void userServiceMethodInjectionSetPelnenixId(){
        // Forwards the current id, which may be null, to DeviceTokenHolder.
        DeviceTokenHolder.setDeviceToken(pelnenix_id);
    }
}
