/*
 * Builds one auth strategy per provider kind when constructed and hands them out by key, so
 * callers pick a provider without knowing its class. Only the constructor fills the map;
 * afterwards it is only read. Asking for a kind with no entry throws rather than returning null.
 */
package com.pelnenix.sdk.auth.api;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.sdk.auth.AccountUserService;
import com.pelnenix.sdk.auth.FacebookAuthManager;
import com.pelnenix.sdk.auth.SuperAuthApi;
import com.pelnenix.sdk.auth.UserInfoApi;
import com.pelnenix.sdk.auth.api.AuthServices.AuthProvider;
import com.pelnenix.sdk.auth.api.login.pelnenix.PelnenixAuthStrategy;
import com.pelnenix.sdk.auth.api.facebook.FacebookAuthStrategy;
import com.pelnenix.sdk.auth.api.google.GoogleAuthHandler;

import java.util.HashMap;

public final class AuthProviderRegistry {
    /**
     * Keyed by provider kind; only the constructor below fills it, with four entries.
     */
    private HashMap<AuthProvider, BaseAuthProvider> providers = new HashMap<>();

    public AuthProviderRegistry(SuperAuthApi superAuthApi, UserInfoApi userInfoApi, AccountUserService accountUserService, FacebookAuthManager facebookAuthManager) {
        Intrinsics.checkParameterIsNotNull(superAuthApi, "authApi");
        Intrinsics.checkParameterIsNotNull(userInfoApi, "userServiceApi");
        Intrinsics.checkParameterIsNotNull(accountUserService, "pelnenixAccountManager");
        Intrinsics.checkParameterIsNotNull(facebookAuthManager, "facebookService");
        // Every strategy gets the same auth API, user-info API and account manager, so signing out
        // through any of them clears credentials in the one shared account manager.
        this.providers.put(AuthProvider.Pelnenix, new PelnenixAuthStrategy(superAuthApi, userInfoApi, accountUserService));
        this.providers.put(AuthProvider.Facebook, new FacebookAuthStrategy(superAuthApi, facebookAuthManager, userInfoApi, accountUserService));
        this.providers.put(AuthProvider.Google, new GoogleAuthHandler(superAuthApi, userInfoApi, accountUserService));
        // Anonymous gets its own PelnenixAuthStrategy, separate from the Pelnenix entry, so the two
        // share no instance.
        this.providers.put(AuthProvider.Anonymous, new PelnenixAuthStrategy(superAuthApi, userInfoApi, accountUserService));
    }

    // Default-argument variant: falls back to the Pelnenix provider when bit 1 of the mask is set.
    public static BaseAuthProvider getProvider(AuthProviderRegistry registry, AuthProvider authProvider, int mask, Object marker) {
        if ((mask & 1) != 0) {
            authProvider = AuthProvider.Pelnenix;
        }
        return registry.getProvider(authProvider);
    }

    /**
     * Returns the registered strategy. For an unregistered kind it throws a RuntimeException
     * naming it, such as "No implementation for auth provider X". A null key finds no entry and
     * fails in the Kotlin NPE helper before its name is read.
     */
    public final BaseAuthProvider getProvider(AuthProvider authProvider) {
        BaseAuthProvider baseAuthProvider = (BaseAuthProvider) this.providers.get(authProvider);
        if (baseAuthProvider != null) {
            return baseAuthProvider;
        }
        if (authProvider == null) {
            Intrinsics.throwNpe();
        }
        throw new RuntimeException("No implementation for auth provider " + authProvider.name());
    }
}
