package com.pelnenix.sdk.auth;

import android.accounts.Account;
import android.accounts.AccountManager;

/**
 * Tokens and credentials kept per auth token type on the account, beside the latest ones that
 * "latest_auth_token_type" names.
 */
class LegacyAccountTokens {

    private LegacyAccountTokens() {
    }

    public static String findAuthToken(AccountManager accountManager, Account account, String authTokenType) {
        return accountManager.peekAuthToken(account, authTokenType);
    }

    public static void storeAuthToken(AccountManager accountManager, Account account, String authToken, String authTokenType) {
        accountManager.setAuthToken(account, authTokenType, authToken);
    }

    public static void storeCredentials(AccountStore accountStore, Account account, UserCredentials credentials, String authTokenType) {
        accountStore.setObjectUserData(account, authTokenType, credentials);
    }

    /**
     * The credentials stored for the token type or the latest ones, whichever were issued last;
     * null when there are none.
     */
    public static UserCredentials findNewestCredentials(AccountStore accountStore, Account account, String authTokenType) {
        UserCredentials credentials = accountStore.getUserCredentials(account, authTokenType);
        String latestKey = accountStore.getUserData(account, "latest_auth_token_type");
        UserCredentials latest = latestKey == null ? null : accountStore.getUserCredentials(account, latestKey);
        if (credentials == null) {
            return latest;
        }
        if (latest == null) {
            return credentials;
        }
        return latest.getIssuedAt() > credentials.getIssuedAt() ? latest : credentials;
    }

    /**
     * True when there is no active account or it holds no credentials to restore.
     */
    public static boolean restoreCredentials(AccountStore accountStore) {
        Account account = accountStore.getActiveAccount();
        return account == null || findNewestCredentials(accountStore, account, "latest_user_credentials") == null;
    }
}
