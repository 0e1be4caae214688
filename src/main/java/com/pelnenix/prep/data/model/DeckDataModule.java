/*
 * Dagger module that builds both remote data sources, DeckApi and RecentActivityRemoteDataSource,
 * from the same injected BFFAdapter and UserService. The factories below call these methods.
 */
package com.pelnenix.prep.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.prep.data.DeckApi;
import com.pelnenix.prep.data.RecentActivityRemoteDataSource;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.network.bff.BFFAdapter;

import dagger.Provides;

@dagger.Module
public final class DeckDataModule {
   @Provides
   public final DeckApi provideDeckRemoteDataSource$app_productionRelease(BFFAdapter bffAdapter, UserService userService) {
      Intrinsics.checkParameterIsNotNull(bffAdapter, "bffAdapter");
      Intrinsics.checkParameterIsNotNull(userService, "userService");
      // The method carries no scope annotation, so every request for DeckApi through this binding
      // gets a new instance.
      return new DeckApi(bffAdapter, userService);
   }

   @Provides
   public final RecentActivityRemoteDataSource provideRecentActivityRemoteDataSource$app_productionRelease(BFFAdapter bffAdapter, UserService userService) {
      Intrinsics.checkParameterIsNotNull(bffAdapter, "bffAdapter");
      Intrinsics.checkParameterIsNotNull(userService, "userService");
      return new RecentActivityRemoteDataSource(bffAdapter, userService);
   }
}
