/*
 * Dagger factory that builds a DeckApi on every get call. It pulls a BFFAdapter and a UserService
 * from its providers, passes them to DeckDataModule and rejects a null result. create constructs
 * the factory from the module and the two providers. provideInstance and the proxy method run the
 * same path statically, without an instance of the factory.
 */
package com.pelnenix.prep.data.model;

import com.pelnenix.prep.data.DeckApi;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.network.bff.BFFAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeckDataModule_ProvideDeckRemoteDataSource$app_productionReleaseFactory implements Factory<DeckApi> {
    private final DeckDataModule module;
    private final Provider<BFFAdapter> bffAdapterProvider;
    private final Provider<UserService> userServiceProvider;

    public DeckDataModule_ProvideDeckRemoteDataSource$app_productionReleaseFactory(final DeckDataModule module, final Provider<BFFAdapter> bffAdapterProvider, final Provider<UserService> userServiceProvider) {
        this.module = module;
        this.bffAdapterProvider = bffAdapterProvider;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public DeckApi get() {
        // The providers are read at each call, not at construction, so the dependencies are
        // resolved only when a DeckApi is requested.
        return provideInstance(this.module, this.bffAdapterProvider, this.userServiceProvider);
    }

    public static DeckApi provideInstance(final DeckDataModule module, final Provider<BFFAdapter> bffAdapterProvider, final Provider<UserService> userServiceProvider) {
        // The adapter is fetched before the user service. Both are fetched before the module
        // method runs.
        return proxyProvideDeckRemoteDataSource$app_productionRelease(module, bffAdapterProvider.get(), userServiceProvider.get());
    }

    public static DeckDataModule_ProvideDeckRemoteDataSource$app_productionReleaseFactory create(final DeckDataModule module, final Provider<BFFAdapter> bffAdapterProvider, final Provider<UserService> userServiceProvider) {
        return new DeckDataModule_ProvideDeckRemoteDataSource$app_productionReleaseFactory(module, bffAdapterProvider, userServiceProvider);
    }

    public static DeckApi proxyProvideDeckRemoteDataSource$app_productionRelease(final DeckDataModule instance, final BFFAdapter bffAdapter, final UserService userService) {
        // If the module method returns null, checkNotNull throws NullPointerException with the
        // given message, so callers never receive null.
        return Preconditions.checkNotNull(instance.provideDeckRemoteDataSource$app_productionRelease(bffAdapter, userService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
