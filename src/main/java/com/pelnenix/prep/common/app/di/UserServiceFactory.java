/*
 * Wraps an AppModule2 as a Factory<UserService>, and each get() call passes through
 * provideUserService and proxyProvideUserService to the module.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.sdk.auth.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserServiceFactory implements Factory<UserService> {
    private final AppModule2 module;

    public final UserService getProvideUserService() {
        return provideUserService(this.module);
    }

    public UserServiceFactory(AppModule2 module) {
        this.module = module;
    }

    public static UserService proxyProvideUserService(AppModule2 instance) {
        // Rejects a null UserService by throwing a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideUserService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UserService provideUserService(AppModule2 module) {
        return proxyProvideUserService(module);
    }

    public static UserServiceFactory create(AppModule2 module) {
        return new UserServiceFactory(module);
    }

    /**
     * Calls the module again each time, and the result is not stored here.
     */
    @Override
    public UserService get() {
        return getProvideUserService();
    }
}
