package com.pelnenix.sdk.auth;

/**
 * Represents the outcome of an authentication attempt
 */
public class AuthState {

    private final boolean succeeded;
    private final boolean failed;
    private final boolean retryable;

    /**
     * Only the two factories create instances. Success is never marked failed or retryable.
     */
    private AuthState(boolean success, boolean failed, boolean retryable) {
        this.succeeded = success;
        this.failed = failed;
        this.retryable = retryable;
    }

    public static AuthState ofSuccess() {
        return new AuthState(true, false, false);
    }

    public static AuthState ofFailure(boolean retryable) {
        return new AuthState(false, true, retryable);
    }

    /**
     *
     * @return true if the outcome was a failed authentication
     */
    public boolean isFailed() {
        return failed;
    }

    /**
     *
     * @return true if the authentication outcome was a failed attempt that can be retried
     */
    public boolean isRetryable() {
        // The retryable flag is ignored unless the attempt failed.
        return isFailed() && retryable;
    }

}
