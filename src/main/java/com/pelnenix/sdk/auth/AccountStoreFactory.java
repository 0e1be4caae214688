/*
 * Builds AccountStore instances for Dagger from three providers. get delegates to
 * createAccountStore, which calls the static newAccountStore. Each call reads all three providers
 * and constructs a new AccountStore, and the factory itself keeps no instance.
 */
package com.pelnenix.sdk.auth;

import android.accounts.AccountManager;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class AccountStoreFactory implements dagger.internal.Factory<AccountStore> {
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ClientInfo> sessionManagerProvider;

    public AccountStoreFactory(Provider<AccountManager> accountManagerProvider, Provider<Gson> gsonProvider, Provider<ClientInfo> sessionManagerProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.gsonProvider = gsonProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    public AccountStore createAccountStore() {
        return newAccountStore(accountManagerProvider, gsonProvider, sessionManagerProvider);
    }

    public static AccountStore newAccountStore(Provider<AccountManager> accountManagerProvider, Provider<Gson> gsonProvider, Provider<ClientInfo> sessionManagerProvider) {
        // Providers are read in constructor-argument order: AccountManager, Gson, then ClientInfo.
        return new AccountStore(accountManagerProvider.get(), gsonProvider.get(), sessionManagerProvider.get());
    }

    public static AccountStoreFactory create(Provider<AccountManager> accountManagerProvider, Provider<Gson> gsonProvider, Provider<ClientInfo> sessionManagerProvider) {
        // This only wraps the providers, and nothing is resolved until get is called.
        return new AccountStoreFactory(accountManagerProvider, gsonProvider, sessionManagerProvider);
    }

    @Override
    public AccountStore get() {
        return createAccountStore();
    }
}
