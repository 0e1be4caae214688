/*
 * Serves the system AccountManager for this account type. Adding an account returns an intent that
 * opens AuthenticateActivity in sign-in mode, carrying the authenticator response so that activity
 * can report back. Token requests are answered synchronously by SuperAuthManager, and its failures
 * are mapped onto the AccountManager result contract. Auth errors sign the user out and return an
 * error bundle, network errors are rethrown as NetworkErrorException, and other API errors become
 * error bundles. Feature checks answer false, and editing, confirming or updating credentials
 * return null.
 */
package com.pelnenix.sdk.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.network.apiclient.APIError;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Implement the contract of android.
 */
@Singleton
public class PelnenixAccountAuthenticator extends AbstractAccountAuthenticator {

    private static final String TAG = "PelnenixAccountAuthenticator";
    private final Context context;
    private final SuperAuthManager pelnenixAccountAuthenticatorImpl;
    private final AccountUserService pelnenixAccountManager;
    private final AccountStore accountManagerHelper;

    @Inject
    public PelnenixAccountAuthenticator(final Context context, SuperAuthManager pelnenixAccountAuthenticatorImpl, AccountUserService pelnenixAccountManager,
                                     AccountStore accountManagerHelper) {
        super(context);
        this.context = context;
        this.pelnenixAccountAuthenticatorImpl = pelnenixAccountAuthenticatorImpl;
        this.pelnenixAccountManager = pelnenixAccountManager;
        this.accountManagerHelper = accountManagerHelper;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        Logger.tag(TAG).d("accountType:%s, authTokenType:%s", accountType, authTokenType);

        // The flag marks the flow as adding a new account, and the response parcel lets
        // AuthenticateActivity answer the AccountManager request.
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra.is_adding_new_account", true);
        bundle.putParcelable(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        bundle.putString("analytics_source", "Account settings");

        Intent intent = getAuthenticateActivityIntent(bundle);

        // The result holds only KEY_INTENT, so AccountManager launches the sign-in UI instead of
        // receiving an account at once.
        final Bundle bundleReturn = new Bundle();
        bundleReturn.putParcelable(AccountManager.KEY_INTENT, intent);

        return bundleReturn;
    }

    private Intent getAuthenticateActivityIntent(Bundle bundle) {
        Intent intent = new Intent(context, AuthenticateActivity.class);
        // The start mode is passed as the enum constant's name string, SIGNIN.
        intent.putExtra("signin_activity_start_state", AuthenticateActivity.AuthMode.SIGNIN.name());
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public synchronized Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        try {
            // The caller's authTokenType is replaced, so every request returns a token of the
            // default type, and the logs below show that type.
            authTokenType= pelnenixAccountAuthenticatorImpl.getDefaultAuthTokenType();
            Logger.tag(TAG).d("account:%s, authTokenType:%s, options:%s", account, authTokenType, options);
            String token = pelnenixAccountAuthenticatorImpl.getAuthToken(account, authTokenType);
            return getTokenResult(account, token);
        } catch (AuthException e) {
            Logger.tag(TAG).e("failed to renew an auth token for authTokenType:%s due to an unrecoverable error:%s", authTokenType, e.getMessage());
            pelnenixAccountManager.signOut();
            // Returns an error bundle instead of throwing, using the exception's code as
            // KEY_ERROR_CODE, after the user has been signed out.
            return getErrorResult(e.getCode(), e.getMessage());
        } catch (APIError e) {
            if (e.isNetworkError()) {
                Logger.tag(TAG).e("failed to renew an auth token for authTokenType:%s due to network error", authTokenType);
                // Throwing NetworkErrorException lets AccountManager report a network failure to
                // the caller rather than a result bundle.
                throw new NetworkErrorException(e);
            } else {
                Logger.tag(TAG).e("failed to renew an auth token for authTokenType:%s due to error:%s", authTokenType, e.getMessage());
                // Non-network API errors use the string form of their reason as the error code.
                return getErrorResult(e.getReason().toString(), e.getMessage());
            }
        }
    }

    /**
     * Uses the standard AccountManager keys that callers read for a successful token result.
     */
    private Bundle getTokenResult(Account account, String token) {
        final Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, token);
        return result;
    }

    private Bundle getErrorResult(String errorCode, String errorMessage) {
        final Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ERROR_CODE, errorCode);
        result.putString(AccountManager.KEY_ERROR_MESSAGE, errorMessage);
        return result;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Logger.tag(TAG).d("account:%s, features:%s", account.name, Arrays.toString(features));
        final Bundle result = new Bundle();
        // Reports false for any requested features, including an empty list.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        Logger.tag(TAG).d("accountType:%s", accountType);
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        Logger.tag(TAG).d("account:%s, options:%s", account.name, options);
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        Logger.tag(TAG).d("account:%s, authTokenType:%s, options:%s", account.name, authTokenType, options);
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The same label is returned whatever authTokenType is asked for.
        return "Acme API token";
    }

}
