/*
 * Checked exception that carries a string code next to its message and an optional cause; the
 * two-argument form passes a null cause.
 */
package com.pelnenix.sdk.auth;

public class AuthException extends Exception {

    private final String code;

    public AuthException(String code, String message) {
        this(code, message, null);
    }


    public AuthException(String code, String message, Throwable t) {
        super(message, t);
        this.code = code;

    }

    public String getCode() {
        return code;
    }
}
