/*
 * Wraps an AppModule2 as a Factory<SubscriptionManager>, and every path, from get() to the static
 * helpers, ends in the module's provideSubscriptionManager.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.sdk.i.subscription.SubscriptionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionManagerFactory implements Factory<SubscriptionManager> {
    private final AppModule2 module;

    public final SubscriptionManager getProvideSubscriptionManager() {
        return provideSubscriptionManager(this.module);
    }

    public SubscriptionManagerFactory(AppModule2 module) {
        this.module = module;
    }

    public static SubscriptionManager proxyProvideSubscriptionManager(AppModule2 instance) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so get() never yields null.
        return Preconditions.checkNotNull(instance.provideSubscriptionManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SubscriptionManager provideSubscriptionManager(AppModule2 module) {
        return proxyProvideSubscriptionManager(module);
    }

    /**
     * Does the same as the constructor: the module is kept and is only asked when get() runs.
     */
    public static SubscriptionManagerFactory create(AppModule2 module) {
        return new SubscriptionManagerFactory(module);
    }

    @Override
    public SubscriptionManager get() {
        return getProvideSubscriptionManager();
    }
}
