/*
 * Dagger factory for the SearchDeckRemoteDataSource that SearchModule provides. Each get resolves
 * a BFFAdapter from its provider and calls the module's provideSearchApi through
 * proxyProvideSearchApi, which rejects a null result. create builds the factory from a module
 * instance and the adapter provider.
 */
package com.pelnenix.prep.features.search;

import com.pelnenix.sdk.network.bff.BFFAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModuleProvidesFactory implements Factory<SearchDeckRemoteDataSource> {
    private final SearchModule module;
    private final Provider<BFFAdapter> bffAdapterProvider;

    public SearchModuleProvidesFactory(SearchModule module, Provider<BFFAdapter> bffAdapterProvider) {
        this.module = module;
        this.bffAdapterProvider = bffAdapterProvider;
    }

    @Override
    public SearchDeckRemoteDataSource get() {
        return provideInstance(module, bffAdapterProvider);
    }

    public static SearchDeckRemoteDataSource provideInstance(SearchModule module,
                                                             Provider<BFFAdapter> bffAdapterProvider) {
        // The adapter is resolved on every call, and each call asks the module again, which builds
        // a new data source.
        return proxyProvideSearchApi(module, bffAdapterProvider.get());
    }

    public static SearchModuleProvidesFactory create(
            SearchModule module,
            Provider<BFFAdapter> bffAdapterProvider) {
        return new SearchModuleProvidesFactory(
                module, bffAdapterProvider);
    }

    public static SearchDeckRemoteDataSource proxyProvideSearchApi(SearchModule module, BFFAdapter bffAdapter) {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideSearchApi(bffAdapter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
