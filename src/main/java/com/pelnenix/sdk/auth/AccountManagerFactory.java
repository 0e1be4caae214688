/*
 * Supplies an AccountManager to Dagger by delegating to AuthModule.provideAccountManager. Each get
 * call reads a fresh Context from the provider, passes it through the static helpers and rejects a
 * null result.
 */
package com.pelnenix.sdk.auth;

import android.accounts.AccountManager;
import android.content.Context;

import javax.inject.Provider;

public final class AccountManagerFactory implements dagger.internal.Factory<AccountManager> {
    private final AuthModule module;
    private final Provider<Context> contextProvider;

    public AccountManagerFactory(AuthModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public AccountManager createAccountManager() {
        return provideAccountManagerFromProvider(module, contextProvider);
    }

    /**
     * The Context is taken from the provider on every call, so this factory caches nothing.
     */
    public static AccountManager provideAccountManagerFromProvider(AuthModule module, Provider<Context> contextProvider) {
        return provideAccountManagerNonNull(module, contextProvider.get());
    }

    public static AccountManagerFactory newFactory(AuthModule module, Provider<Context> contextProvider) {
        return new AccountManagerFactory(module, contextProvider);
    }

    public static AccountManager provideAccountManagerNonNull(AuthModule module, Context c) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so null never reaches the injected code.
        return dagger.internal.Preconditions.checkNotNull(module.provideAccountManager(c), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountManager get() {
        return createAccountManager();
    }
}
