/*
 * Recovers API calls that fail because the logged-in user must agree to new terms of service. When
 * canResolveResponse accepts an error, resolveResponse stores the resolver callback, fetches the
 * latest terms (from memory after the first success) and hands them to the navigator. The outcome
 * arrives later through acceptTos or declineTos, which report success or failure to that stored
 * callback and then clear it. For that reason, those calls must follow resolveResponse for the
 * callback to hear anything, and each resolve attempt is reported at most once.
 */
package com.pelnenix.sdk.tos;

import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.api.impl.AuthResultCallback;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.apiclient.APIErrorReason;
import com.pelnenix.sdk.network.apiclient.APIRequest;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIError;
import com.pelnenix.sdk.network.cheggapiclient.RequestResolver;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TosRequestResolver implements RequestResolver {
    private final AuthServices authServices;
    private final UserService userService;

    /**
     * Set only by a successful service fetch and reset by no method here, so after that every
     * fetchTos call is answered from memory.
     */
    private TosDocument cachedTos;
    private final TosApiService tosService;
    /**
     * Callback of the resolve attempt in progress; null when none is pending or once its result
     * has been reported. A newer resolveResponse call overwrites it.
     */
    private ResolverResultCallback resolveCallback;
    private final TosNavigator tosNavigator;

    @Inject
    public TosRequestResolver(TosApiService tosService, TosNavigator tosNavigator, AuthServices authServices, UserService userService) {
        this.tosService = tosService;
        this.tosNavigator = tosNavigator;
        this.authServices = authServices;
        this.userService = userService;
    }

    @Override
    public boolean canResolveResponse(APIRequest<?> request, APIError error) {
        // Returns false for a logged-out user even when the error is a TOS error.
        return userService.isLoggedIn() && tosService.isTosRequiredError(new PelnenixAPIError(error));
    }

    @Override
    public void resolveResponse(APIError error, ResolverResultCallback callback) {
        Logger.i("started resolving TOS error");
        resolveCallback = callback;

        fetchTos(new TosCallback<TosDocument>() {
            @Override
            public void onSuccess(TosDocument result) {
                // Success only shows the terms; the resolve callback stays pending until acceptTos
                // or declineTos runs.
                tosNavigator.navigateTo(result);
            }

            @Override
            public void onError(PelnenixAPIError error) {
                Logger.e("failed to get latest TOS, resolving TOS has failed");
                if (resolveCallback != null) {
                    resolveCallback.onResolveFailure(TosRequestResolver.this, error);
                    resolveCallback = null;
                }
            }
        });
    }

    @Override
    public boolean canResolveRequest(APIRequest<?> request) {
        return false;
    }

    @Override
    public void resolveRequest(APIRequest<?> request, ResolverResultCallback callback) {
    }

    @Override
    public int getBlockLevel() {
        return 1;
    }

    /***
     * get latest TOS. if it's in cache, return from cache. if not, fetch from service and caches it
     */
    public void fetchTos(TosCallback<TosDocument> callback) {
        // A cache hit calls back before fetchTos returns and never contacts the service.
        if (cachedTos != null) {
            Logger.d("returning TOS from memory cache");
            callback.onSuccess(cachedTos);
            return;
        }

        tosService.getLatestTos(new TosCallback<TosDocument>() {
            @Override
            public void onSuccess(TosDocument result) {
                // Only successful results are cached; after an error the next call asks the
                // service again.
                cachedTos = result;
                callback.onSuccess(result);
            }

            @Override
            public void onError(PelnenixAPIError error) {
                callback.onError(error);
            }
        });
    }

    public void acceptTos(TosDocument tos, final TosCallback<Void> callback) {
        tosService.acceptTos(tos.id, new TosCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Logger.i("completed TOS resolving successfully");
                // The caller's callback hears first, then the pending resolve attempt, if any.
                callback.onSuccess(null);
                if (resolveCallback != null) {
                    resolveCallback.onResolveSuccess(TosRequestResolver.this);
                    resolveCallback = null;
                }
            }

            @Override
            public void onError(PelnenixAPIError error) {
                Logger.e("failed to accept TOS in server, resolving TOS has failed");
                callback.onError(error);
                if (resolveCallback != null) {
                    resolveCallback.onResolveFailure(TosRequestResolver.this, error);
                    resolveCallback = null;
                }
            }
        });
    }

    public void declineTos() {
        Logger.i("user has declined TOS. TOS resolving completed");
        // report failed resolve attempt
        if (resolveCallback != null) {
            // Declining counts as a failed resolve with the TOSDeclined reason, and the user is
            // signed out whether or not a resolve was pending.
            resolveCallback.onResolveFailure(this, new PelnenixAPIError(APIErrorReason.TOSDeclined));
            resolveCallback = null;
        }
        authServices.signOut(false, null, AuthResultCallback.getNoOpCallback());
    }
}
