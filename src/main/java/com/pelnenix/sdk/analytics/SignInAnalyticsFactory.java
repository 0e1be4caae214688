/*
 * Dagger factory for SignInAnalytics that holds providers for the analytics manager and
 * UserService. It resolves both only when an instance is requested. Every path ends in the static
 * newInstance, which calls the injecting constructor.
 */
package com.pelnenix.sdk.analytics;

import com.pelnenix.sdk.auth.UserService;

import javax.inject.Provider;

public final class SignInAnalyticsFactory implements dagger.internal.Factory<SignInAnalytics> {
    /**
     * Despite its name, this provider supplies the AnalyticsManager.
     */
    private final Provider<AnalyticsManager> configProvider;

    private final Provider<UserService> userServiceProvider;

    public SignInAnalyticsFactory(Provider<AnalyticsManager> configProvider, Provider<UserService> userServiceProvider) {

        this.configProvider = configProvider;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public SignInAnalytics get() {
        return createInstance();
    }

    public SignInAnalytics createInstance() {
        return newInstance(configProvider, userServiceProvider);
    }

    public static SignInAnalytics newInstance(Provider<AnalyticsManager> configProvider, Provider<UserService> userServiceProvider) {

        // Each call builds a new SignInAnalytics with freshly resolved dependencies; the factory
        // does not keep the result.
        return new SignInAnalytics(configProvider.get(), userServiceProvider.get());
    }

    public static SignInAnalyticsFactory create(Provider<AnalyticsManager> configProvider, Provider<UserService> userServiceProvider) {

        return new SignInAnalyticsFactory(configProvider, userServiceProvider);
    }
}
