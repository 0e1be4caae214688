/*
 * Contract for the current user's session state and identity, along with the LoginType enum used
 * across authentication.
 */
package com.pelnenix.sdk.auth;

public interface UserService {

    public static enum LoginType {
        Pelnenix("Pelnenix"),
        Facebook("Facebook"),
        Google("Google"),
        Anonymous("Anonymous");

        private final String value;

        private LoginType(String value) {
            this.value = value;
        }

        /**
         * Linear, case-sensitive match on the stored value. For example, "Facebook" gives
         * Facebook, while "facebook", an unknown string or null gives null.
         */
        public static LoginType fromValue(String stringValue) {
            for (LoginType type : LoginType.values()) {
                if (type.getValue().equals(stringValue)) {
                    return type;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }
    }

    public boolean isAnonymous();

    public boolean isLoggedIn();

    @Deprecated
    public boolean isSignedIn();

    public void signIn();

    public void signOut();

    String getEmail();

    String getUuid();

    String getRefreshToken();

    LoginType getLoginType();

    String getUserName();

    String getAvatarUrl();

    String getUserId();
}
