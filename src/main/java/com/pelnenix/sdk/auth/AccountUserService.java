/*
 * Keeps the signed-in user's credentials, profile and auth state in memory and mirrors them to an
 * Android AccountManager account through AccountStore, with the user id and a last-update
 * timestamp kept in preferences. The sign-in paths, setUserNamePassword and
 * setFacebookCredentials, fill the fields and write them to the account. Most getters first call
 * refreshData, which reloads from the account only when its timestamp differs from the one in
 * preferences, and signs out locally when the account has disappeared. Load failures remove the
 * account, clear all state, post a failure on the EventBus and ask AccountErrorNotifier to launch
 * sign-in. Loading, refreshing and saving are synchronized on the instance, while userId and
 * authState are volatile for reads outside those locks.
 */
package com.pelnenix.sdk.auth;

import android.accounts.Account;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.api.impl.AuthResultCallback;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.prefs.PreferenceStore;
import com.pelnenix.sdk.utils.PelnenixCookieManager;
import com.pelnenix.sdk.utils.Utils;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Implementation of the User service.
 */
@Singleton
public class AccountUserService implements UserService, TokenResponse {

    private final ClientInfo config;
    /**
     * Comes from config.getSignedKey(), not config.getAccountType(). This value is passed when
     * removing the account and storing legacy tokens, while new accounts are created with
     * config.getAccountType().
     */
    private final String accountType;
    private final AccountStore accountStore;
    private final PelnenixCookieManager cookieManager;
    private final FacebookAuthManager facebookManager;
    private final EventBus eventBus;
    private final PreferenceStore prefs;
    private final AccountErrorNotifier authNotifier;

    /**
     * Assigned only through setAuthServices and null until then, so signOutLocal skips its service
     * sign-out while it is unset.
     */
    private AuthServices authServices;
    private UserCredentials credentials;
    private UserInfo userInfo;
    private DeviceTokenCallback userIdListener;
    /**
     * Mirrors the "user_id" preference, and setUserId writes both together. An empty string means
     * no user is known.
     */
    private volatile String userId = "";
    // 0 = none, 1 = enabled, 2 = account present but waiting for the user to sign in
    private volatile int authState = 0;
    /**
     * Only used for Facebook logins. It is saved to the account with the credentials and replaced
     * when FacebookAuthManager reports a new token.
     */
    private com.facebook.AccessToken facebookToken;

    public UserCredentials getCredentials() {
        return credentials;
    }

    @Inject
    public AccountUserService(ClientInfo config, PreferenceStore prefs, PreferenceStore legacyPrefs, PelnenixCookieManager cookieManager, EventBus eventBus, FacebookAuthManager facebookManager, AccountStore accountStore, AccountErrorNotifier authNotifier) {
        this.config = config;
        this.cookieManager = cookieManager;
        this.eventBus = eventBus;
        this.facebookManager = facebookManager;
        this.accountStore = accountStore;
        this.authNotifier = authNotifier;
        this.prefs = prefs;
        accountType = config.getSignedKey();
        // Registration lets onEvent receive Facebook token-change events for the lifetime of this
        // singleton.
        eventBus.register(this);

        // A null value means the key was never written, and only that case triggers legacy
        // migration. The unsuccessful migration path and clearState both store an empty string, so
        // after either has run, later starts skip migration.
        userId = this.prefs.getString("user_id", (String) null);
        if (userId == null) {
            migrateLegacyCredentials(legacyPrefs, config);
        } else if (hasUserId()) {
            // A stored non-empty id means a user was signed in before, so the state starts as
            // enabled. An empty id leaves the state at 0.
            setAuthState(1);
        }
        // The forced refresh loads credentials from the AccountManager account, or signs out if an
        // id is known but the account is gone.
        forceRefresh();
    }

    private void migrateLegacyCredentials(PreferenceStore legacyPrefs, ClientInfo config) {

        // Only the app with package "com.pelnenix" has legacy data to move. Every other app just
        // records an empty user id.
        if (!"com.pelnenix".equals(config.getPackageName())) {
            Logger.tag("PelnenixAuth").d("application doesn't require migration");
            setUserId("");
            return;
        }

        // if credentials existed in the previous app's version, migrate them to the AccountManager
        UserCredentials legacyCredentials = legacyPrefs.getObject(UserCredentials.class, "userContext");
        com.facebook.AccessToken legacyFacebookToken = null;
        if (legacyCredentials != null) {
            legacyCredentials.restoreLoginTypeIfNeeded();
            if (legacyCredentials.getLoginType() == LoginType.Facebook) {
                legacyFacebookToken = facebookManager.getCurrentAccessToken();
            }
        }
        UserInfo info = legacyPrefs.getObject(UserInfo.class, "user_info");
        // Migration needs both legacy objects and an email resolvable from them. Otherwise the
        // user is treated as signed out.
        if (legacyCredentials != null && info != null && !Utils.isEmpty(resolveEmail(legacyCredentials, info))) {
            Logger.tag("PelnenixAuth").i("application had a signed-in user in the previous app's version");
            // The legacy keys are removed before the values are adopted, so the old copies are not
            // migrated again on a later start.
            legacyPrefs.remove("userContext");
            legacyPrefs.remove("user_info");
            credentials = legacyCredentials;
            userInfo = info;
            facebookToken = legacyFacebookToken;
            setUserId(info.getUUID());
            setAuthState(1);
            // An existing account is left untouched; the constructor's forced refresh reads it
            // afterwards.
            if (!hasAccount()) {
                Logger.tag("PelnenixAuth").i("migrating old credentials to AccountManager");
                saveAccountDetails(legacyCredentials.getLoginType());

            }
        } else {
            Logger.tag("PelnenixAuth").i("application was in a signed-out state in the previous app's version");
            setUserId("");
        }
    }

    public Account getAccount() {
        return accountStore.getActiveAccount();
    }

    /**
     * Reloads state from the account in a fixed order: stamp the update time, stop unless auth is
     * enabled, then load the profile before the credentials. Any failing step returns early after
     * doing its own error handling.
     */
    private synchronized void loadCredentials(Account account) {

        // Runs before the enabled check, so preferences already hold the account's timestamp even
        // when loading stops early. Later non-forced refreshes then do not call back in until the
        // account changes.
        syncLastUpdateTime(account);
        if (!ensureAccountEnabled()) {
            return;
        }
        authNotifier.showAccountErrorNotification();

        // Captured before loadUserInfo runs. An empty id marks the first load of a user, and only
        // that case sets the id and calls notifyAccountAdded.
        boolean isNewUser = !hasUserId();
        if (!loadUserInfo(account)) {
            return;
        }
        if (!loadUserCredentials(account)) {
            return;
        }

        if (isNewUser) {
            setUserId(userInfo.getUUID());
            notifyAccountAdded();
        }

        Logger.tag("PelnenixAuth").i("loaded credentials from AccountManager");
    }

    /**
     * Returns true only in state 1. The first time it sees another state it moves to 2 and posts a
     * cancelled outcome through showSignInDialog. While already in state 2 it only logs, so the
     * event is posted once per wait.
     */
    private boolean ensureAccountEnabled() {
        if (!isEnabled()) {
            if (getAuthState() != 2) {
                // don't sign out automatically, but show a sign-in dialog instead
                setAuthState(2);
                showSignInDialog();
            } else {
                Logger.tag("PelnenixAuth").d("account isn't enabled yet");
            }
            return false;
        }
        return true;
    }

    /**
     * Copies the account's timestamp into preferences. An account without one gets the current
     * time in milliseconds, written to both places so later comparisons match.
     */
    private void syncLastUpdateTime(Account account) {
        String lastUpdateTime = accountStore.getLastUpdateTime(account);
        setLastUpdateTime(lastUpdateTime);
        if (lastUpdateTime == null) {
            lastUpdateTime = String.valueOf(System.currentTimeMillis());
            setLastUpdateTime(lastUpdateTime);
            accountStore.setUserData(account, "lastUpdateTime", lastUpdateTime);
        }
    }

    /**
     * Fails through the account-error path when the account holds no profile. If the profile's
     * UUID differs from the known user id, it signs out locally through signOutLocal and posts the
     * sign-in event.
     */
    private boolean loadUserInfo(Account account) {
        UserInfo info = accountStore.getUserInfo(account);
        if (info == null) {
            handleAccountError(account, "invalid_user_credentials");
            return false;
        }
        if (isDifferentUser(userId, info.getUUID())) {
            Logger.tag("PelnenixAuth").i("detected that account contains a different user");
            signOutAndRemoveAccount();
            showSignInDialog();
            return false;
        }

        // all good
        userInfo = info;
        return true;
    }

    /**
     * Succeeds only if LegacyAccountTokens finds stored credentials. The field then holds a copy
     * of them, and for Facebook logins the stored Facebook token is restored.
     */
    private boolean loadUserCredentials(Account account) {
        UserCredentials legacyCredentials = LegacyAccountTokens.findNewestCredentials(accountStore, account, accountType);
        if (legacyCredentials != null) {
            credentials = legacyCredentials;
            loadFacebookToken(account);
        }

        if (legacyCredentials != null) {
            // all good
            credentials = new UserCredentials();
            credentials.copyFrom(legacyCredentials);
            loadFacebookToken(account);
            return true;

        } else {
            handleAccountError(account, "invalid_user_credentials");
            return false;
        }
    }

    @Override
    @Deprecated
    public boolean isAnonymous() {
        return LegacyAccountTokens.restoreCredentials(accountStore);
    }

    /**
     * Does nothing for non-Facebook logins. A missing stored token is only logged, which leaves
     * any earlier facebookToken in place.
     */
    private void loadFacebookToken(Account account) {
        if (credentials.getLoginType() == LoginType.Facebook) {
            com.facebook.AccessToken fbToken = accountStore.getFacebookToken(account);
            if (fbToken != null) {
                facebookToken = fbToken;
                facebookManager.setCurrentAccessToken(fbToken);
            } else {
                Logger.tag("PelnenixAuth").i("facebook access token is missing although access token isn't");
            }
        }
    }

    /**
     * An empty known id never counts as a conflict: ("", "abc") gives false, ("abc", "xyz") gives
     * true, and ("abc", "abc") gives false.
     */
    private boolean isDifferentUser(String s, String s1) {
        return !Utils.isEmpty(s) && !s.equals(s1);
    }

    private int getAuthState() {
        return authState;
    }

    private void setAuthState(int authState) {
        this.authState = authState;
    }

    private boolean isEnabled() {
        return getAuthState() == 1;
    }

    private void notifyAccountAdded() {
        Logger.i("notifying that an account was added");
        authServices.refresh(AuthState.ofSuccess(), AuthResultCallback.getNoOpCallback());
    }

    /**
     * Removes the account from the store before clearing memory. signOut is passed on and decides
     * whether auth services and EventBus subscribers are told.
     */
    private void removeAccountCredentials(Account account, boolean signOut) {
        accountStore.removeAccount(account, accountType);
        signOutLocal(signOut);
    }

    private void handleAccountError(Account account, String errorCode) {
        Logger.tag("PelnenixAuth").e("detected an account error:%s, signing out", errorCode);
        accountStore.removeAccount(account, accountType);
        // The old credentials and profile are kept before clearState nulls them, so the email for
        // the sign-in prompt can still be resolved.
        UserCredentials oldCredentials = credentials;
        UserInfo oldUserInfo = userInfo;
        clearState();
        eventBus.post(AuthState.ofFailure(true));
        authNotifier.launchSignIn(AccountUserService.resolveEmail(oldCredentials, oldUserInfo));
    }

    /**
     * With an account present, it reloads when forced or when the preference timestamp differs
     * from the account's. With no account, a known user id means the account was removed, which
     * triggers sign-out, and a pending state 2 falls back to 0.
     */
    private synchronized void refreshFromAccount(boolean force) {
        Account account = getAccount();
        if (account != null) {
            String lastUpdateTime = accountStore.getLastUpdateTime(account);
            // getLastUpdateTime defaults to an empty string, so the receiver of equals is never
            // null. A null account timestamp always counts as a change.
            if (force || !getLastUpdateTime().equals(lastUpdateTime)) {
                Logger.tag("PelnenixAuth").d("refreshing data from AccountManager");
                loadCredentials(account);
            }
        } else if (hasUserId()) {
            signOutAndRemoveAccount();

        } else if (getAuthState() == 2) {
            setAuthState(0);
        }
    }

    protected void refreshData() {
        refreshFromAccount(false);
    }

    protected void forceRefresh() {
        refreshFromAccount(true);
    }

    /**
     * Only posts AuthOutcome.ofCancelled() on the EventBus; subscribers decide what to show.
     */
    private void showSignInDialog() {
        Logger.tag("PelnenixAuth").i("detected that an account has been added to AccountManager, showing a dialog to sign in");
        eventBus.post(AuthOutcome.ofCancelled());
    }

    /**
     * clearState always runs. The service sign-out and the unverified-flagged outcome are sent
     * only when notifyAccountError is true and authServices has been provided.
     */
    private void signOutLocal(boolean notifyAccountError) {
        Logger.tag("PelnenixAuth").i("detected that account or credentials has been removed from AccountManager, signing out");
        clearState();
        if (notifyAccountError && authServices != null) {
            authServices.signOut(false, null, AuthResultCallback.getNoOpCallback());
            eventBus.post(AuthOutcome.ofUnverifiedFlagged(AuthState.ofFailure(false).isRetryable()));
        }
    }

    private void signOutAndRemoveAccount() {
        signOutLocal(true);
    }

    /**
     * Writes the in-memory credentials and profile to the account, first creating an account named
     * after the resolved email when none exists. It dereferences both credentials and userInfo, so
     * both must be non-null.
     */
    private synchronized void saveAccountDetails(LoginType loginType) {
        Logger.tag("PelnenixAuth").d("saving account details");

        Account account = getAccount();
        if (account == null) {
            Logger.tag("PelnenixAuth").i("creating an account");
            account = new Account(resolveEmail(credentials, userInfo), config.getAccountType());
            accountStore.addAccount(account);
        }
        LegacyAccountTokens.storeCredentials(accountStore, account, credentials, accountType);
        LegacyAccountTokens.storeAuthToken(accountStore.getAccountManager(), account, credentials.getAccessToken(), accountType);
        setAuthState(1);
        setUserId(userInfo.getUUID());
        accountStore.setUserData(account, "loginType", loginType.getValue());

        // Records which key holds the newest credentials, then stores them under that key.
        accountStore.setUserData(account, "latest_auth_token_type", "latest_user_credentials");
        accountStore.setObjectUserData(account, "latest_user_credentials", credentials);

        accountStore.setObjectUserData(account, "latest_token", credentials.getAccessToken());
        accountStore.setObjectUserData(account, "user_info", userInfo);
        accountStore.setUserData(account, "user_display_name", buildDisplayName());

        if (credentials.getLoginType() == LoginType.Facebook) {
            accountStore.saveFacebookToken(account, facebookToken);
        }

        // This second copy is built from only the login type, id, email and password, and is
        // stored under "user_credentials".
        UserCredentials credentialsCopy = new UserCredentials();
        credentialsCopy.setLoginType(credentials.getLoginType());
        credentialsCopy.setPelnenixId(credentials.getPelnenixId());
        credentialsCopy.copyFrom(credentials.getEmail(), credentials.getPassword());
        accountStore.setObjectUserData(account, "user_credentials", credentialsCopy);
        accountStore.saveAuthToken(account, "pelnenix_token", "null");

        // Mirrors the account's current timestamp into preferences, so the next refreshData does
        // not reload what was just saved unless the account's value changes.
        setLastUpdateTime(accountStore.getLastUpdateTime(account));
    }

    public void setUserNamePassword(UserInfo info, SuperAuthTokenResponse response, String userName, String password, LoginType loginType) {
        Logger.tag("PelnenixAuth").d("setting user name and password");
        setCredentials(info, response, userName, password, loginType);
        saveAccountDetails(loginType);
    }

    public void setFacebookCredentials(UserInfo userInfo, SuperAuthTokenResponse tokenResponse, String facebookID, com.facebook.AccessToken fbAccessToken) {
        Logger.tag("PelnenixAuth").d("setting Facebook credentials");
        setCredentials(userInfo, tokenResponse, facebookID, null, LoginType.Facebook);
        facebookToken = fbAccessToken;
        saveAccountDetails(LoginType.Facebook);
    }

    /**
     * Replaces both objects. Credentials are filled from the name and password first, then from
     * the token response.
     */
    private void setCredentials(UserInfo info, SuperAuthTokenResponse tokenResponse, String userName, String password, LoginType loginType) {
        userInfo = info;

        credentials = new UserCredentials();
        credentials.setLoginType(loginType);
        credentials.copyFrom(userName, password);
        credentials.copyFrom(tokenResponse);
    }
    @Override
    public String getUserName() {
        // isLoggedIn also triggers a refresh; when it is false the name is an empty string.
        if (!isLoggedIn()) {
            return "";
        }
        return buildDisplayName();
    }

    /**
     * Joins first and last name with a space when both are non-empty, otherwise uses the resolved
     * email, otherwise returns empty. For example, "Ann" with an empty last name falls back to the
     * email.
     */
    private String buildDisplayName() {
        String firstName = getFirstNameOrEmpty();
        String lastName = getLastNameOrEmpty();
        if (!Utils.isEmpty(firstName) && !Utils.isEmpty(lastName)) {
            return String.format("%s %s", firstName, lastName);
        } else {
            String email = resolveEmail(credentials, userInfo);
            if (!Utils.isEmpty(email)) {
                return email;
            }
        }
        return "";
    }

    @Override
    public String getRefreshToken() {
        refreshData();
        UserInfo info = userInfo;
        if (info == null) {
            return "null";
        }
        // Returns the current profile serialized to JSON, or the literal string "null" when no
        // profile is loaded. gson is never null here, so the GsonInstrumentation branch is always
        // the one taken.
        Gson gson = new Gson();
        return !(gson instanceof Gson) ? gson.toJson(info) : GsonInstrumentation.toJson(gson, info);
    }

    /**
     * Resets every piece of session state, persists an empty user id and timestamp, logs out of
     * Facebook and drops all cookies. Every sign-out path ends here.
     */
    private void clearState() {
        facebookManager.logout();
        userInfo = null;
        credentials = null;
        facebookToken = null;
        setLastUpdateTime("");
        setAuthState(0);
        setUserId("");
        cookieManager.removeAllCookies();
    }

    /**
     * Writes through to preferences so the id survives restarts, then tells the listener if one is
     * set.
     */
    private void setUserId(String userId) {
        this.userId = userId;
        prefs.putString("user_id", userId);
        if (userIdListener != null) {
            userIdListener.onDeviceToken(userId);
        }
    }

    private String getFirstNameOrEmpty() {
        return userInfo != null ? userInfo.getFirstName() : "";
    }

    private String getLastNameOrEmpty() {
        return userInfo != null ? userInfo.getLastName() : "";
    }

    @Override
    public String getAvatarUrl() {
        refreshData();
        return userInfo != null ? userInfo.getImageLink() : "";
    }

    @Override
    public String getEmail() {
        refreshData();
        return resolveEmail(credentials, userInfo);
    }

    /**
     * Prefers a non-empty email from the credentials, then the profile's email, else an empty
     * string; either argument may be null.
     */
    protected static String resolveEmail(UserCredentials details, UserInfo info) {
        if (details != null && !Utils.isEmpty(details.getEmail())) {
            return details.getEmail();
        }
        return info != null ? info.getEmail() : "";
    }

    @Override
    public String getAccessToken() {
        return getAccessTokenValue();
    }

    public String getAccessTokenValue() {
        refreshData();
        return credentials != null ? credentials.getAccessToken() : "";
    }

    /**
     * Reads from account data without a refresh. It returns Anonymous when there is no account or
     * no stored login type.
     */
    @Override
    public LoginType getLoginType() {
        Account account = getAccount();
        if (account == null) {
            return LoginType.Anonymous;
        }
        return LoginType.fromValue(accountStore.getUserDataOrDefault(account, "loginType", LoginType.Anonymous.getValue()));
    }

    protected boolean hasValidToken() {
        refreshData();
        return !isAccessTokenExpired(credentials);
    }

    /**
     * An absent or empty access token counts as expired. Otherwise issuedAt is taken as
     * milliseconds and expiresIn as seconds: issuedAt 1,000,000 with expiresIn 3600 gives an
     * expiry of 4,600,000, and the token is expired once the clock reaches that value.
     */
    protected static boolean isAccessTokenExpired(UserCredentials credentials) {
        boolean authTokenTypeIsEmpty = credentials == null || Utils.isEmpty(credentials.getAccessToken());
        Logger.tag("PelnenixAuth").d("isAccessTokenExpired: authTokenType is empty?  " + authTokenTypeIsEmpty);
        if (authTokenTypeIsEmpty) {
            return true;
        }

        long expirationDate = credentials.getIssuedAt() + (credentials.getExpiresIn() * 1000);
        long currentDate = System.currentTimeMillis();
        Logger.tag("PelnenixAuth").d("isAccessTokenExpired: expirationDate = " + expirationDate);
        Logger.tag("PelnenixAuth").d("isAccessTokenExpired: currentDate = " + currentDate);
        Logger.tag("PelnenixAuth").d("isAccessTokenExpired: System.currentTimeMillis() >= expirationDate = " + (currentDate >= expirationDate));
        return currentDate >= expirationDate;
    }

    /**
     * Returns the cached id without refreshing.
     */
    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getUuid() {
        refreshData();
        return userInfo != null ? userInfo.getUUID() : "";
    }

    /**
     * True only in state 1 with a non-empty user id.
     */
    @Override
    public boolean isLoggedIn() {
        refreshData();
        return isEnabled() && hasUserId();
    }

    /**
     * True only while waiting in state 2 with no user id known yet.
     */
    @Override
    public boolean isSignedIn() {
        refreshData();
        return !hasUserId() && getAuthState() == 2;
    }

    private boolean hasUserId() {
        return !Utils.isEmpty(userId);
    }

    /**
     * Moves to state 1 and forces a reload so the account's data is read at once. It does nothing
     * when already enabled.
     */
    @Override
    public void signIn() {
        if (!isEnabled()) {
            Logger.tag("PelnenixAuth").i("enabling Pelnenix Account");
            setAuthState(1);
            forceRefresh();
        }
    }

    public boolean hasAccount() {
        return getAccount() != null;
    }

    /**
     * Stores a new Facebook token on the account only for an enabled Facebook session that has an
     * account, and only when the token differs from the cached one.
     */
    @Subscribe
    public void onEvent(FacebookAuthManager.AccessTokenChangeEvent accessTokenChangeEvent) {
        Account account = getAccount();
        if (account == null || !isEnabled() || credentials == null || credentials.getLoginType() != LoginType.Facebook) {
            return;
        }

        if (facebookToken == null || !facebookToken.equals(accessTokenChangeEvent.newToken)) {
            Logger.tag("PelnenixAuth").i("detected that Facebook access token has changed");
            facebookToken = accessTokenChangeEvent.newToken;
            accountStore.saveFacebookToken(account, facebookToken);
        }
    }

    /**
     * With an account, removes it without the service sign-out, because signOut is passed as
     * false. With no account, only in-memory state is cleared.
     */
    public void clearCredentials() {
        Logger.tag("PelnenixAuth").i("clearing credentials and removing Pelnenix account");
        Account account = getAccount();
        if (account != null) {
            removeAccountCredentials(account, false);
        } else {
            clearState();
        }
    }

    /**
     * Does nothing without an account. With one, it goes through the account-error path, which
     * also posts a failure and launches sign-in.
     */
    @Override
    public void signOut() {
        Account account = getAccount();
        if (account != null) {
            Logger.tag("PelnenixAuth").e("detected invalid user credentials, removing account");
            handleAccountError(account, "invalid_user_credentials");
        }
    }

    /**
     * An empty string when no timestamp is stored.
     */
    public String getLastUpdateTime() {
        return prefs.getString("lastUpdateTime", "");
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        prefs.putString("lastUpdateTime", lastUpdateTime);
    }

    public void setAuthServices(AuthServices authServices) {
        this.authServices = authServices;
    }
}
