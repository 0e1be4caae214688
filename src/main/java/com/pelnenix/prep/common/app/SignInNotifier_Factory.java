/*
 * Builds SignInNotifier objects for Dagger from a hooks manager provider and a user data cleaner
 * provider.
 */
package com.pelnenix.prep.common.app;

import com.pelnenix.prep.data.UserDataCleaner;
import com.pelnenix.sdk.auth.hooks.HooksManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInNotifier_Factory implements Factory<SignInNotifier> {
    private final Provider<HooksManager> hooksManagerProvider;
    private final Provider<UserDataCleaner> userDataCleanerProvider;

    @Override
    public SignInNotifier get() {
        // There is no caching: every get creates a new SignInNotifier and asks both providers for
        // their current values.
        return newInstance();
    }

    public SignInNotifier_Factory(Provider<HooksManager> provider, Provider<UserDataCleaner> provider2) {
        this.hooksManagerProvider = provider;
        this.userDataCleanerProvider = provider2;
    }

    public SignInNotifier newInstance() {
        return newInstance(this.hooksManagerProvider, this.userDataCleanerProvider);
    }

    /**
     * Lets callers build a notifier from providers without a factory instance. The hooks manager
     * is resolved before the data cleaner.
     */
    public static SignInNotifier newInstance(Provider<HooksManager> provider, Provider<UserDataCleaner> provider2) {
        return new SignInNotifier((HooksManager) provider.get(), (UserDataCleaner) provider2.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get.
     */
    public static SignInNotifier_Factory create(Provider<HooksManager> provider, Provider<UserDataCleaner> provider2) {
        return new SignInNotifier_Factory(provider, provider2);
    }
}
