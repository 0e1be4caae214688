/*
 * Supplies SuperAuthManager instances for dependency injection. Each get() asks all seven
 * providers for a value and passes the results to the SuperAuthManager constructor in the order
 * the fields are declared. The static create builds the factory, and the static newInstance builds
 * one manager without needing a factory instance.
 */
package com.pelnenix.sdk.auth;

import android.content.Context;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.analytics.SignInAnalytics;
import com.pelnenix.sdk.auth.api.AuthServices;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthManagerFactory implements Factory<SuperAuthManager> {
    /**
     * sessionStore holds the ApiErrorChecker provider and prefs holds the SuperAuthApi provider;
     * they fill the first two constructor arguments.
     */
    private final Provider<ApiErrorChecker> sessionStore;
    private final Provider<SuperAuthApi> prefs;
    private final Provider<Foundation> foundation;
    private final Provider<SignInAnalytics> analytics;
    private final Provider<AccountStore> accountHelper;
    private final Provider<AuthServices> authServices;
    private final Provider<Context> context;

    @Override
    public SuperAuthManager get() {
        return newInstance();
    }

    public AuthManagerFactory(Provider<ApiErrorChecker> sessionStore, Provider<SuperAuthApi> prefs, Provider<Foundation> foundation, Provider<SignInAnalytics> analytics, Provider<AccountStore> accountHelper, Provider<AuthServices> authServices, Provider<Context> context) {
        this.sessionStore = sessionStore;
        this.prefs = prefs;
        this.foundation = foundation;
        this.analytics = analytics;
        this.accountHelper = accountHelper;
        this.authServices = authServices;
        this.context = context;
    }

    public SuperAuthManager newInstance() {
        return newInstance(sessionStore, prefs, foundation, analytics, accountHelper, authServices, context);
    }

    public static SuperAuthManager newInstance(Provider<ApiErrorChecker> sessionStoreProvider, Provider<SuperAuthApi> prefsProvider, Provider<Foundation> foundationProvider, Provider<SignInAnalytics> analyticsProvider, Provider<AccountStore> accountHelperProvider, Provider<AuthServices> authServicesProvider, Provider<Context> contextProvider) {
        // Each provider is called once per build, so a new manager receives whatever instance each
        // provider yields at that moment.
        return new SuperAuthManager(sessionStoreProvider.get(), prefsProvider.get(), foundationProvider.get(), analyticsProvider.get(), accountHelperProvider.get(), authServicesProvider.get(), contextProvider.get());
    }

    public static AuthManagerFactory create(Provider<ApiErrorChecker> sessionStoreProvider, Provider<SuperAuthApi> prefsProvider, Provider<Foundation> foundationProvider, Provider<SignInAnalytics> analyticsProvider, Provider<AccountStore> accountHelperProvider, Provider<AuthServices> authServicesProvider, Provider<Context> contextProvider) {
        return new AuthManagerFactory(sessionStoreProvider, prefsProvider, foundationProvider, analyticsProvider, accountHelperProvider, authServicesProvider, contextProvider);
    }
}
