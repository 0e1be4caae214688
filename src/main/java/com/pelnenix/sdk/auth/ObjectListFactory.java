/*
 * Supplies a List<Object> from AuthModule.provideAuthListeners, built from an AuthSessionManager
 * and then a SubscriptionManager taken from their providers. The AuthSessionManager is the type
 * SessionFactory builds. The module decides the list's contents and whether it can be changed, and
 * a null list is rejected.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.i.subscription.SubscriptionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ObjectListFactory implements Factory<List<Object>> {
  private final AuthModule module;

  private final Provider<AuthSessionManager> authSessionManagerProvider;

  /**
   * Named secondaryProvider; it supplies the SubscriptionManager passed as the module's second
   * argument.
   */
  private final Provider<SubscriptionManager> secondaryProvider;

  public ObjectListFactory(AuthModule module, Provider<AuthSessionManager> authSessionManagerProvider,
      Provider<SubscriptionManager> secondaryProvider) {
    this.module = module;
    this.authSessionManagerProvider = authSessionManagerProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public List<Object> get() {
    return provideInstance(module, authSessionManagerProvider, secondaryProvider);
  }

  public static List<Object> provideInstance(AuthModule module,
      Provider<AuthSessionManager> authSessionManagerProvider, Provider<SubscriptionManager> secondaryProvider) {
    return proxyProvideAuthListeners(module, authSessionManagerProvider.get(), secondaryProvider.get());
  }

  public static ObjectListFactory create(AuthModule module,
      Provider<AuthSessionManager> authSessionManagerProvider, Provider<SubscriptionManager> secondaryProvider) {
    return new ObjectListFactory(module, authSessionManagerProvider, secondaryProvider);
  }

  public static List<Object> proxyProvideAuthListeners(AuthModule instance,
      AuthSessionManager authSessionManager, SubscriptionManager subscriptionManager) {
    // Only null is refused here: an empty list passes the check and is returned as is.
    return Preconditions.checkNotNull(instance.provideAuthListeners(authSessionManager, subscriptionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
