/*
 * Dagger module that supplies the search remote data source, built around the injected BFF
 * adapter.
 */
package com.pelnenix.prep.features.search;

import com.pelnenix.sdk.network.bff.BFFAdapter;

import dagger.Module;
import dagger.Provides;

import kotlin.jvm.internal.Intrinsics;

@Module
public final class SearchModule   {

    @Provides
    public final SearchDeckRemoteDataSource provideSearchApi(
            BFFAdapter bffAdapter) {
        // A null adapter throws at this check rather than inside the data source.
        Intrinsics.checkParameterIsNotNull(bffAdapter, "bffAdapter");
        return new SearchDeckRemoteDataSource(bffAdapter);
    }
}
