/*
 * Supplies AuthServices to Dagger; get() reaches AppModule2.provideAuthServices() via
 * provideInstance and provideFrom.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.sdk.auth.api.AuthServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthServicesFactory implements Factory<AuthServices> {
    private final AppModule2 module;

    @Override
    public AuthServices get() {
        return provideInstance(this.module);
    }

    public AuthServicesFactory(AppModule2 module) {
        this.module = module;
    }

    public static AuthServices provideInstance(AppModule2 module) {
        return provideFrom(module);
    }

    public static AuthServicesFactory create(AppModule2 module) {
        return new AuthServicesFactory(module);
    }

    /**
     * The static form lets callers read the value from a module without creating a factory; a null
     * result throws NullPointerException with the given message.
     */
    public static AuthServices provideFrom(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideAuthServices(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
