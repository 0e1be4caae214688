/*
 * Builds an EventRepository by taking a RealmSource from its provider and passing it to
 * SDKModule.provideAnalyticsDataManager. get() goes through the static provideInstance, which
 * resolves the dependency, and then through the proxy method, which rejects a null result. Nothing
 * is cached here, so any sharing of one repository has to happen outside this class.
 */
package com.pelnenix.sdk.inject;

import com.pelnenix.sdk.analytics.storage.EventRepository;
import com.pelnenix.sdk.analytics.storage.RealmSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKModule_ProvideAnalyticsDataManagerFactory implements Factory<EventRepository> {
    private final SDKModule module;

    private final Provider<RealmSource> analyticsStorageProvider;

    public SDKModule_ProvideAnalyticsDataManagerFactory(
            SDKModule module, Provider<RealmSource> analyticsStorageProvider) {
        this.module = module;
        this.analyticsStorageProvider = analyticsStorageProvider;
    }

    @Override
    public EventRepository get() {
        return provideInstance(module, analyticsStorageProvider);
    }

    public static EventRepository provideInstance(
            SDKModule module, Provider<RealmSource> analyticsStorageProvider) {
        // The provider is asked on each call, so the repository wraps whatever RealmSource the
        // provider returns at that moment.
        return proxyProvideAnalyticsDataManager(module, analyticsStorageProvider.get());
    }

    public static SDKModule_ProvideAnalyticsDataManagerFactory create(
            SDKModule module, Provider<RealmSource> analyticsStorageProvider) {
        return new SDKModule_ProvideAnalyticsDataManagerFactory(module, analyticsStorageProvider);
    }

    public static EventRepository proxyProvideAnalyticsDataManager(
            SDKModule instance, RealmSource analyticsStorage) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module method returns null.
        return Preconditions.checkNotNull(
                instance.provideAnalyticsDataManager(analyticsStorage),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
