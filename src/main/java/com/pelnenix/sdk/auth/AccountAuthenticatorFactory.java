/*
 * Builds PelnenixAccountAuthenticator instances for dependency injection from four providers. Each
 * get() call asks every provider for a value and passes the context, SuperAuthManager,
 * AccountUserService and AccountStore to the authenticator's constructor in that order. The static
 * create and newInstance methods let callers build the factory, or a single authenticator, without
 * first holding an instance.
 */
package com.pelnenix.sdk.auth;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountAuthenticatorFactory implements Factory<PelnenixAccountAuthenticator> {
    private final Provider<Context> context;
    private final Provider<SuperAuthManager> authManager;
    private final Provider<AccountUserService> userService;
    private final Provider<AccountStore> accountHelper;

    @Override
    public PelnenixAccountAuthenticator get() {
        return newInstance();
    }

    public AccountAuthenticatorFactory(Provider<Context> context, Provider<SuperAuthManager> authManager, Provider<AccountUserService> userService, Provider<AccountStore> accountHelper) {
        this.context = context;
        this.authManager = authManager;
        this.userService = userService;
        this.accountHelper = accountHelper;
    }

    public PelnenixAccountAuthenticator newInstance() {
        return newInstance(context, authManager, userService, accountHelper);
    }

    /**
     * Each provider's get() is called once per argument on every build, so whether the new
     * authenticator shares its dependencies with other objects depends on how each provider is
     * scoped.
     */
    public static PelnenixAccountAuthenticator newInstance(Provider<Context> contextProvider, Provider<SuperAuthManager> authManagerProvider, Provider<AccountUserService> userServiceProvider, Provider<AccountStore> accountHelperProvider) {
        return new PelnenixAccountAuthenticator(contextProvider.get(), authManagerProvider.get(), userServiceProvider.get(), accountHelperProvider.get());
    }

    public static AccountAuthenticatorFactory create(Provider<Context> contextProvider, Provider<SuperAuthManager> authManagerProvider, Provider<AccountUserService> userServiceProvider, Provider<AccountStore> accountHelperProvider) {
        return new AccountAuthenticatorFactory(contextProvider, authManagerProvider, userServiceProvider, accountHelperProvider);
    }
}
