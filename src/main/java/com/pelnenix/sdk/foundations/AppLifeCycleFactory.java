/*
 * Dagger factory that builds an AppLifeCycle from a provided Application; get delegates to the
 * static provideInstance, which asks the provider for the Application on each call.
 */
package com.pelnenix.sdk.foundations;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLifeCycleFactory implements Factory<AppLifeCycle> {
    private final Provider<Application> applicationProvider;

    public AppLifeCycleFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override // javax.inject.Provider
    public AppLifeCycle get() {
        return provideInstance(this.applicationProvider);
    }

    public static AppLifeCycleFactory create(Provider<Application> applicationProvider) {
        return new AppLifeCycleFactory(applicationProvider);
    }

    public static AppLifeCycle provideInstance(Provider<Application> applicationProvider) {
        // Nothing here caches the result, so each call creates a new AppLifeCycle.
        return new AppLifeCycle(applicationProvider.get());
    }
}
