package com.pelnenix.sdk.auth;

/**
 * Simple POJO holding the user credentials entered in the auth forms
 */
public class CredentialsForm {
    /**
     * The fields are public and mutable. The auth fragments fill them in place as input is read.
     */
    public String name;
    public String email;
    public String password;
}
