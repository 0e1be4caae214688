/*
 * Builds the HomeActivity view model from six dependencies injected once into the factory. create
 * ignores which class is requested beyond its null check and always returns a new
 * HomeActivityViewModel, so the factory fits only requests for that class. HomeActivity passes it
 * to ViewModelProviders, which calls create only when no instance exists yet for the activity. The
 * constructor rejects null dependencies up front.
 */
package com.pelnenix.prep.features.home;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelnenix.prep.common.app.SignInNotifier;
import com.pelnenix.prep.common.app.di.DispatcherProvider;
import com.pelnenix.prep.data.RecentActivityRepository;
import com.pelnenix.sdk.analytics.AnalyticsManager;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.auth.api.AuthServices;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class HomeViewModelFactory implements ViewModelProvider.Factory {
   private final UserService userService;
   private final AuthServices authServices;
   private final AnalyticsManager analyticsService;
   private final RecentActivityRepository recentActivityRepository;
   private final SignInNotifier signInNotifier;
   private final DispatcherProvider prepCoroutine;

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
      // Every call shares the same dependency objects held by the factory, so view models built
      // from it see the same repository, notifier and services.
      return (T)(new HomeActivityViewModel(this.userService, this.authServices, this.analyticsService, this.recentActivityRepository, this.signInNotifier, this.prepCoroutine));
   }

   @Inject
   public HomeViewModelFactory(UserService userService, AuthServices authServices, AnalyticsManager analyticsService, RecentActivityRepository recentActivityRepository, SignInNotifier signInNotifier, DispatcherProvider prepCoroutine) {
      Intrinsics.checkParameterIsNotNull(userService, "userService");
      Intrinsics.checkParameterIsNotNull(authServices, "authServices");
      Intrinsics.checkParameterIsNotNull(analyticsService, "analyticsService");
      Intrinsics.checkParameterIsNotNull(recentActivityRepository, "recentActivityRepository");
      Intrinsics.checkParameterIsNotNull(signInNotifier, "signInNotifier");
      Intrinsics.checkParameterIsNotNull(prepCoroutine, "prepCoroutine");
      this.userService = userService;
      this.authServices = authServices;
      this.analyticsService = analyticsService;
      this.recentActivityRepository = recentActivityRepository;
      this.signInNotifier = signInNotifier;
      this.prepCoroutine = prepCoroutine;
   }
}
