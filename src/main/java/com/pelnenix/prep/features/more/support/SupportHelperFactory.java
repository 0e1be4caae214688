/*
 * A factory that builds a new SupportHelper on each get() by reading its context and user-service
 * providers. The factory keeps no instance.
 */
package com.pelnenix.prep.features.more.support;

import android.content.Context;

import com.pelnenix.sdk.auth.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportHelperFactory implements Factory<SupportHelper> {
   private final Provider<Context> contextProvider;
   private final Provider<UserService> userServiceProvider;

   public SupportHelper createHelper() {
      return provideHelper(this.contextProvider, this.userServiceProvider);
   }

   /**
    * The static form lets callers build a helper straight from the two providers, without creating
    * a factory.
    */
   public static SupportHelper provideHelper(Provider<Context> contextProvider, Provider<UserService> userServiceProvider) {
      return new SupportHelper((Context)contextProvider.get(), (UserService)userServiceProvider.get());
   }

   @Override
   public SupportHelper get(){
      return this.createHelper();
   }

   public SupportHelperFactory(Provider<Context> contextProvider, Provider<UserService> userServiceProvider) {
      this.contextProvider = contextProvider;
      this.userServiceProvider = userServiceProvider;
   }

   /**
    * Static shortcut for the constructor, with the same arguments.
    */
   public static SupportHelperFactory create(Provider<Context> contextProvider, Provider<UserService> userServiceProvider) {
      return new SupportHelperFactory(contextProvider, userServiceProvider);
   }
}
