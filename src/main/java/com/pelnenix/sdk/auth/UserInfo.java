/*
 * Plain profile holder for a user: identity, names, flags, image link and password. Getters for
 * email, first name, last name, nickname and password return an empty string in place of null.
 * copyFrom and clear update the profile fields in place.
 */
package com.pelnenix.sdk.auth;

public class UserInfo {
    private String email;
    private String firstName;
    private String lastName;
    private String nickname;
    private String flags;
    private String uuid;
    private String imageLink;
    private String password;

    public final String getImageLink() {
        return this.imageLink;
    }

    public final void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns an empty string when no password is set.
     */
    public final String getPassword() {
        if (this.password == null) {
            return "";
        }
        return this.password;
    }

    public final String getFlags() {
        return this.flags;
    }

    public final void setFlags(String flags) {
        this.flags = flags;
    }

    /**
     * Reads the same uuid field as getUuid.
     */
    public String getUUID() {
        return this.uuid;
    }

    public String getEmail() {
        return this.email == null ? "" : this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return this.firstName == null ? "" : this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName == null ? "" : this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNickname() {
        return this.nickname == null ? "" : this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Copies the raw fields, so null values stay null here and only the getters turn them into
     * empty strings.
     */
    public void copyFrom(UserInfo newUserInfo) {
        this.uuid = newUserInfo.uuid;
        setEmail(newUserInfo.email);
        setFirstName(newUserInfo.firstName);
        setLastName(newUserInfo.lastName);
        setNickname(newUserInfo.nickname);
        this.flags = newUserInfo.flags;
        this.imageLink = newUserInfo.imageLink;
    }

    public final void clear() {
        setEmail(null);
        this.uuid = null;
        setFirstName(null);
        setLastName(null);
        setNickname(null);
        this.flags = null;
        this.imageLink = null;
    }
}
