/*
 * Dagger factory that supplies AccountUserService by asking AppModule2.provideAccountService();
 * get(), provideInstance and provideFrom form one chain that ends in a null check.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.sdk.auth.AccountUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountServiceFactory implements Factory<AccountUserService> {
    private final AppModule2 module;

    @Override
    public AccountUserService get() {
        return provideInstance(this.module);
    }

    public AccountServiceFactory(AppModule2 module) {
        this.module = module;
    }

    public static AccountUserService provideInstance(AppModule2 module) {
        return provideFrom(module);
    }

    public static AccountServiceFactory create(AppModule2 module) {
        return new AccountServiceFactory(module);
    }

    public static AccountUserService provideFrom(AppModule2 module) {
        // Throws NullPointerException with this message if the module returns null, which can
        // happen only when null was passed to the AppModule2 constructor, since the method just
        // returns a field.
        return Preconditions.checkNotNull(module.provideAccountService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
