/*
 * Performs Dagger field injection for AuthAnalytics by writing the Context obtained from its
 * provider into the package-visible field.
 */
package com.pelnenix.sdk.analytics;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthAnalyticsMembersInjector implements MembersInjector<AuthAnalytics> {
    private Provider<Context> contextProvider;

    public AuthAnalyticsMembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(AuthAnalytics instance) {
        injectContext(instance);
    }

    public void injectContext(AuthAnalytics instance) {
        setContext(instance, contextProvider.get());
    }

    /**
     * Static, so that AuthAnalyticsFactory can set the field without creating an injector; it
     * overwrites any earlier value.
     */
    public static void setContext(AuthAnalytics instance, Context context) {
        instance.context = context;
    }
}
