/*
 * Stores and reads per-account data in the Android AccountManager: string, int and Gson-encoded
 * user data, auth tokens and a serialized Facebook token. Every write through setUserData,
 * setObjectUserData or saveAuthToken also stamps "lastUpdateTime" with the current epoch millis.
 * An account flagged "is_account_removed" = 1 is treated as absent by the type lookups, and
 * removeAccount sets that flag before deleting. getActiveAccount reads the SSO flag from
 * ClientInfo and may delete a package-type account before returning the configured one.
 */
package com.pelnenix.sdk.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Build;
import android.text.TextUtils;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.utils.Utils;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountStore {
    private final AccountManager accountManager;
    private final Gson gson;
    private final ClientInfo sessionManager;

    @Inject
    public AccountStore(AccountManager accountManager, Gson gson, ClientInfo sessionManager) {
        this.accountManager = accountManager;
        this.gson = gson;
        this.sessionManager = sessionManager;
    }

    public String getUserData(Account account, String key) {
        return accountManager.getUserData(account, key);
    }

    public String getUserDataOrDefault(Account account, String key, String defaultValue) {
        String userData = getUserData(account, key);
        return Utils.isEmpty(userData) ? defaultValue : userData;
    }

    public void setUserData(Account account, String key, String value) {
        accountManager.setUserData(account, key, value);
        updateLastUpdateTime(account);
    }

    public void setIntUserData(Account account, String key, int value) {
        setUserData(account, key, String.valueOf(value));
    }

    /**
     * Missing or unparsable values give the default: "7" returns 7, while "abc" returns
     * defaultValue.
     */
    public int getIntUserData(Account account, String key, int defaultValue) {
        String intStr = getUserData(account, key);
        if (Utils.isEmpty(intStr)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(intStr);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The token is kept twice, once under authTokenType through LegacyAccountTokens and once under
     * the fixed type "latest_token". removeAccount falls back to the second copy when the typed
     * token is empty.
     */
    public void saveAuthToken(Account account, String authTokenType, String authToken) {
        LegacyAccountTokens.storeAuthToken(accountManager, account, authToken, authTokenType);
        accountManager.setAuthToken(account, "latest_token", authToken);
        updateLastUpdateTime(account);
    }

    public <T> T getObjectUserData(Account account, String key, Class<T> classOfT) {
        String objectStr = accountManager.getUserData(account, key);
        // An empty or missing value returns null rather than being handed to Gson for parsing.
        if (!TextUtils.isEmpty(objectStr)) {
            return gson.fromJson(objectStr, classOfT);
        }
        return null;
    }

    public void setObjectUserData(Account account, String key, Object value) {
        // A null value stores null, which clears the key, instead of the JSON text "null".
        accountManager.setUserData(account, key, value != null ? gson.toJson(value) : null);
        updateLastUpdateTime(account);
    }

    public Account getActiveAccount() {
        // With SSO enabled, remove the account stored under the package-name account type
        if (sessionManager.getFoundation().getIsSSOEnabled() != null && sessionManager.getFoundation().getIsSSOEnabled()) {
            Account packageAccount = getAccountByType(sessionManager.getPackageName());
            if (packageAccount != null) {
                // removeAccountExplicitly exists only from API 22. Older devices use the
                // deprecated asynchronous removeAccount with no callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    accountManager.removeAccountExplicitly(packageAccount);
                } else {
                    //noinspection deprecation
                    accountManager.removeAccount(packageAccount, null, null);
                }
            }
        }

        return getAccountByType(sessionManager.getAccountType());
    }

    public Account getAccountByType(String accountType) {
        Account[] accounts = accountManager.getAccountsByType(accountType);
        // Only the first account of the type is considered. If it carries the removed flag, null
        // is returned even when more accounts of that type exist.
        return accounts.length > 0 && !isAccountRemoved(accounts[0]) ? accounts[0] : null;
    }

    private boolean isAccountRemoved(Account account) {
        // A missing or non-numeric flag reads as 0, so only an explicit 1 hides the account.
        return getIntUserData(account, "is_account_removed", 0) == 1;
    }

    public void removeAccount(Account account, String authTokenType) {
        // Invalidate token and finally remove account from android OS.
        String existingToken = accountManager.peekAuthToken(account, authTokenType);
        if (TextUtils.isEmpty(existingToken)) {
            existingToken = accountManager.peekAuthToken(account, "latest_token");
        }
        accountManager.invalidateAuthToken(account.type, existingToken);
        // The flag is written before removal, so getAccountByType stops returning this account
        // even while the asynchronous removal on older API levels is still pending.
        setIntUserData(account, "is_account_removed", 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            accountManager.removeAccountExplicitly(account);
        } else {
            //noinspection deprecation
            accountManager.removeAccount(account, null, null);
        }
    }

    public void addAccount(Account account) {
        accountManager.addAccountExplicitly(account, null, null);
    }

    public void updateLastUpdateTime(Account account) {
        // Writes straight to the manager rather than through setUserData, because setUserData
        // calls this method and would otherwise recurse without end.
        accountManager.setUserData(account, "lastUpdateTime", String.valueOf(System.currentTimeMillis()));
    }

    public String getLastUpdateTime(Account account) {
        return getUserData(account, "lastUpdateTime");
    }

    public String getUserDisplayName(Account account) {
        return getUserDataOrDefault(account, "user_display_name", "");
    }

    protected UserCredentials getUserCredentials(Account account, String key) {
        return getObjectUserData(account, key, UserCredentials.class);
    }

    protected UserInfo getUserInfo(Account account) {
        return getObjectUserData(account, "user_info", UserInfo.class);
    }

    protected com.facebook.AccessToken getFacebookToken(Account account) {
        String fbTokenString = getUserData(account, "facebook_access_token");
        if (Utils.isEmpty(fbTokenString)) {
            return null;
        }
        com.facebook.AccessToken fbToken = com.facebook.AccessTokenSerializer.deserialize(fbTokenString);
        if (fbToken != null) {
            return fbToken;
        }
        // A token stored in the older format is parsed by the legacy reader and then rewritten in
        // the current format, so the next read succeeds on the first deserialize.
        com.facebook.AccessToken oldFbToken = com.facebook.AccessTokenSerializer.deserializeLegacy(fbTokenString);
        if (oldFbToken != null) {
            saveFacebookToken(account, oldFbToken);
        }
        return oldFbToken;
    }

    protected void saveFacebookToken(Account account, com.facebook.AccessToken fbToken) {
        setUserData(account, "facebook_access_token", com.facebook.AccessTokenSerializer.serialize(fbToken));
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }
}
