/*
 * Builds HTTP Basic authorization values from an email and password.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.utils.Base64;

import java.util.Locale;

public class BasicAuth {

    private BasicAuth(){}

    public static String encodeCredentials(String email, String password){
        String userPassword = String.format(Locale.US, "%s:%s", email, password);
        // The string is "email:password". getBytes without a charset uses the platform default
        // charset, so non-ASCII characters encode according to the device setting.
        return Base64.encode(userPassword.getBytes());
    }

    public static String createAuthHeader(String email, String password) {
        String credentials = encodeCredentials(email, password);
        return toBasicHeader(credentials);
    }

    public static String toBasicHeader(String encodedCredentials) {
        return "Basic " + encodedCredentials;
    }

}
