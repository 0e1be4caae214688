package com.pelnenix.sdk.auth;

/**
 * Represents the outcome of an authentication
 */
public class AuthOutcome {

    private final boolean signedIn;
    private final boolean requiresLogin;
    private final boolean unverified;
    private final boolean flagged;
    private final boolean cancelled;
    private final boolean failed;

    /**
     * Only the factories build instances. Each factory sets exactly one state flag, except
     * ofUnverifiedFlagged(true), which sets both unverified and flagged.
     */
    private AuthOutcome(boolean signedIn, boolean requiresLogin, boolean unverified, boolean flagged, boolean cancelled, boolean failed) {
        this.signedIn = signedIn;
        this.requiresLogin = requiresLogin;
        this.unverified = unverified;
        this.flagged = flagged;
        this.cancelled = cancelled;
        this.failed = failed;
    }

    /**
     * returns an auth outcome of successful authentication
     * @return the outcome
     */
    public static AuthOutcome ofSignedIn() {
        return new AuthOutcome(true, false, false, false, false, false);
    }

    /**
     * returns an auth outcome for when login is required
     * @return the outcome
     */
    public static AuthOutcome ofRequiresLogin() {
        return new AuthOutcome(false, true, false, false, false, false);
    }

    /**
     * returns an auth outcome for when a user is signed in but has not verified their account
     *
     * @return the outcome
     */
    public static AuthOutcome ofUnverified() {
        return ofUnverifiedFlagged(false);
    }

    /**
     * returns an auth outcome for an unverified user, optionally flagged
     *
     * @return the outcome
     */
    public static AuthOutcome ofUnverifiedFlagged(boolean ddos) {
        // The ddos argument sets flagged, and always together with unverified. No getter here
        // exposes flagged.
        return new AuthOutcome(false, false, true, ddos, false, false);
    }

    /**
     * returns an auth outcome of when the user cancels the authentication
     * @return the outcome
     */
    public static AuthOutcome ofCancelled() {
        return new AuthOutcome(false, false, false, false, true, false);
    }

    /**
     * returns an auth outcome of failed auth
     * @return the outcome
     */
    public static AuthOutcome ofFailed() {
        // A failed outcome is neither authenticated nor cancelled, so callers must check isFailed
        // explicitly.
        return new AuthOutcome(false, false, false, false, false, true);
    }

    /**
     *
     * @return true if the authentication outcome was a failed attempt
     */
    public boolean isFailed() {
        return failed;
    }

    /**
     *
     * @return true if the authentication resulted in a signed in user or requires a login
     */
    public boolean isAuthenticated() {
        // This is true for requiresLogin even though signedIn is false, so it does not mean the
        // user is signed in.
        return isSignedIn() || isRequiresLogin();
    }

    /**
     *
     * @return true if the authentication outcome was a successful signed in user attempt
     */
    public boolean isSignedIn() {
        return signedIn;
    }

    /**
     *
     * @return true if the authentication outcome was a successful attempt but the user has not
     * been signed in.
     */
    public boolean isRequiresLogin() {
        return requiresLogin;
    }

    /**
     *
     * @return true if the authentication outcome was a successful attempt but the user has not yet verified their
     * account.
     */
    public boolean isUnverified() {
        // An unverified outcome reports isAuthenticated as false.
        return unverified;
    }

    /**
     *
     * @return true if the authentication outcome was an attempt that was cancelled.
     */
    public boolean isCancelled() {
        return cancelled;
    }
}
