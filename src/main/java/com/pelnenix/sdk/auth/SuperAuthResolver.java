/*
 * Restores authentication for API calls by refreshing the SuperAuth token through the Android
 * AccountManager. Before a request it acts when the device is online, the URL starts with the base
 * Odin URL, the user is logged in and the token is not valid. After a failed response it acts when
 * the user is logged in and SuperAuthApi reports the error as retryable. Both paths refresh on a
 * new thread: look up and invalidate the current token, fetch a fresh one from SuperAuthManager,
 * store it under two keys, then report through the callback. Success also posts
 * SuperAuthTokenRefreshedEvent on the EventBus.
 */
package com.pelnenix.sdk.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.apiclient.APIRequest;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIError;
import com.pelnenix.sdk.network.cheggapiclient.RequestResolver;
import com.pelnenix.sdk.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SuperAuthResolver implements RequestResolver {

    private static final String TAG = "SuperAuthApi";

    private final Context context;
    private final SuperAuthApi superAuthApi;
    private final AccountUserService pelnenixAccountManager;
    private final AccountManager accountManager;
    private final ClientInfo config;
    private final EventBus eventBus;
    private final SuperAuthManager accountAuthenticator;

    @Inject
    public SuperAuthResolver(final Context context, SuperAuthApi superAuthApi, AccountUserService pelnenixAccountManager,
                             AccountManager accountManager, ClientInfo config, EventBus eventBus, SuperAuthManager accountAuthenticator) {
        this.context = context;
        this.superAuthApi = superAuthApi;
        this.pelnenixAccountManager = pelnenixAccountManager;
        this.accountManager = accountManager;
        this.config = config;
        this.eventBus = eventBus;
        this.accountAuthenticator = accountAuthenticator;
    }

    @Override
    public boolean canResolveRequest(APIRequest<?> request) {
        // All four must hold: the device is online, the URL starts with the base Odin URL, the
        // user is logged in, and the current token is not valid.
        return NetworkUtils.isNetworkOnline(context)
                && request.getUrl().startsWith(config.getFoundation().getBaseOdinUrl())
                && pelnenixAccountManager.isLoggedIn()
                && !pelnenixAccountManager.hasValidToken();
    }

    @Override
    public void resolveRequest(APIRequest<?> request, ResolverResultCallback resolverCallback) {
        Logger.tag(TAG).i("started resolving SuperAuth authentication with AccountManager for request:%s", request.getUrl());
        refreshToken(resolverCallback);
    }

    @Override
    public boolean canResolveResponse(APIRequest<?> request, APIError apiError){
        // Connectivity and the URL are not checked here. The error is wrapped in PelnenixAPIError
        // so SuperAuthApi can judge whether it is retryable.
        return pelnenixAccountManager.isLoggedIn() && superAuthApi.isRetryableError(new PelnenixAPIError(apiError));
    }

    @Override
    public void resolveResponse(APIError apiErrorResponse, ResolverResultCallback resolverCallback) {
        Logger.tag(TAG).i("started resolving SuperAuth authentication with AccountManager for error:%s", apiErrorResponse);
        refreshToken(resolverCallback);
    }

    private void refreshToken(ResolverResultCallback resolverCallback) {
        // Each call gets its own thread, so the callback runs on that thread, not on the caller's.
        new Thread(() -> refreshTokenImpl(resolverCallback)).start();
    }

    private void refreshTokenImpl(ResolverResultCallback resolverCallback){
        Account account = pelnenixAccountManager.getAccount();
        // Without an account there is nothing to refresh, so it fails before any AccountManager
        // call.
        if (account == null) {
            onResolveFailure(resolverCallback, "failed to refresh token because there is no Acme account");
            return;
        }

        final String authTokenType = config.getSignedKey();
        // The current token is looked up through LegacyAccountTokens for the signed-key type, so
        // it can be invalidated next.
        String expiredToken = LegacyAccountTokens.findAuthToken(accountManager, account, authTokenType);

        // invalidate current token
        accountManager.invalidateAuthToken(config.getAccountType(), expiredToken);

        try {
            // A blocking call, which is why it runs on the thread started by refreshToken.
            String freshToken = accountAuthenticator.getAuthToken(account, authTokenType);
            // The fresh token is stored twice, under the fixed "latest_token" type and through
            // LegacyAccountTokens for the signed-key type. Both happen before forceRefresh reloads
            // the account state.
            accountManager.setAuthToken(account, "latest_token", freshToken);
            LegacyAccountTokens.storeAuthToken(accountManager, account, freshToken, authTokenType);
            pelnenixAccountManager.forceRefresh();

            // Success depends on the reloaded state holding a valid token, not just on receiving
            // one.
            if (pelnenixAccountManager.hasValidToken()) {
                onResolveSuccess(resolverCallback);
            } else {
                onResolveFailure(resolverCallback, "failed to refresh token with AccountManager");
            }

        } catch (AuthException e) {
            // An AuthException signs the user out before the failure is reported. An APIError
            // below keeps the account.
            pelnenixAccountManager.signOut();
            onResolveFailure(resolverCallback, "failed to refresh token due to unrecoverable error:" + e.getMessage());
        } catch (APIError e) {
            onResolveFailure(resolverCallback, "failed to refresh token with AccountManager due to exception:" + e.getMessage());
        }
    }

    private void onResolveSuccess(ResolverResultCallback resolverCallback) {
        Logger.tag(TAG).i("resolved refresh token successfully");
        // The event is posted before the callback, so subscribers see the refresh before the
        // waiting request resumes.
        eventBus.post(new SuperAuthTokenRefreshedEvent());
        resolverCallback.onResolveSuccess(this);
    }

    private void onResolveFailure(ResolverResultCallback resolverCallback, String message) {
        // Every failure is logged and passed to the callback as a PelnenixAPIError carrying the same
        // message.
        Logger.tag(TAG).e(message);
        resolverCallback.onResolveFailure(this, new PelnenixAPIError(message));
    }

    @Override
    public int getBlockLevel() {
        return 2;
    }

    /**
     * Carries no data; it only signals that a SuperAuth refresh succeeded.
     */
    public static class SuperAuthTokenRefreshedEvent{

    }
}
