/*
 * Dagger factory that builds a RecentActivityRemoteDataSource on every get call. It takes a
 * BFFAdapter and a UserService from its providers and passes them to DeckDataModule. create builds
 * the factory from the module and the two providers. provideInstance and the proxy method give a
 * static path to the same result, and the proxy rejects a null return from the module.
 */
package com.pelnenix.prep.data.model;

import com.pelnenix.prep.data.RecentActivityRemoteDataSource;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.network.bff.BFFAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeckDataModule_ProvideRecentActivityRemoteDataSource$app_productionReleaseFactory implements Factory<RecentActivityRemoteDataSource> {
    private final DeckDataModule module;
    private final Provider<BFFAdapter> bffAdapterProvider;
    private final Provider<UserService> userServiceProvider;

    public DeckDataModule_ProvideRecentActivityRemoteDataSource$app_productionReleaseFactory(final DeckDataModule module, final Provider<BFFAdapter> bffAdapterProvider, final Provider<UserService> userServiceProvider) {
        this.module = module;
        this.bffAdapterProvider = bffAdapterProvider;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public RecentActivityRemoteDataSource get() {
        // The providers are queried here rather than in the constructor, so building the factory
        // resolves neither dependency.
        return provideInstance(this.module, this.bffAdapterProvider, this.userServiceProvider);
    }

    public static RecentActivityRemoteDataSource provideInstance(final DeckDataModule module, final Provider<BFFAdapter> bffAdapterProvider, final Provider<UserService> userServiceProvider) {
        // Both provider get calls happen at this point, adapter first, before the module method is
        // invoked.
        return proxyProvideRecentActivityRemoteDataSource$app_productionRelease(module, bffAdapterProvider.get(), userServiceProvider.get());
    }

    public static DeckDataModule_ProvideRecentActivityRemoteDataSource$app_productionReleaseFactory create(final DeckDataModule module, final Provider<BFFAdapter> bffAdapterProvider, final Provider<UserService> userServiceProvider) {
        return new DeckDataModule_ProvideRecentActivityRemoteDataSource$app_productionReleaseFactory(module, bffAdapterProvider, userServiceProvider);
    }

    public static RecentActivityRemoteDataSource proxyProvideRecentActivityRemoteDataSource$app_productionRelease(final DeckDataModule instance, final BFFAdapter bffAdapter, final UserService userService) {
        // A null return from the module method becomes a NullPointerException carrying this
        // message, not a null result passed on to the caller.
        return Preconditions.checkNotNull(instance.provideRecentActivityRemoteDataSource$app_productionRelease(bffAdapter, userService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
