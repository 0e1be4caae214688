/*
 * Fills the controller's two package-visible injected fields, the analytics tracker and the thread
 * pool, from Dagger providers. Each injectMembers call asks every provider for a value at that
 * moment. The static helpers let callers set either field on its own.
 */
package com.pelnenix.sdk.kermit;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class KermitActivityMembersInjector implements MembersInjector {

    private Provider<KermitAnalytics> analyticsProvider;

    private Provider<ExecutorService> threadPoolProvider;

    public KermitActivityMembersInjector(Provider<KermitAnalytics> analyticsProvider, Provider<ExecutorService> threadPoolProvider) {
        this.analyticsProvider = analyticsProvider;
        this.threadPoolProvider = threadPoolProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Any object other than a KermitActivityController fails this cast with a
        // ClassCastException.
        KermitActivityController kermitActivityController = (KermitActivityController) instance;
        injectFields(kermitActivityController);
    }

    public void injectFields(KermitActivityController kermitActivityController) {
        injectAnalytics(kermitActivityController, analyticsProvider.get());
        injectThreadPool(kermitActivityController, threadPoolProvider.get());
    }

    public static void injectAnalytics(KermitActivityController kermitActivityController, KermitAnalytics kermitAnalytics) {
        kermitActivityController.kermitAnalytics = kermitAnalytics;
    }

    public static void injectThreadPool(KermitActivityController kermitActivityController, ExecutorService threadPool) {
        kermitActivityController.threadPool = threadPool;
    }
}
