/*
 * Dagger-style factory that builds a TosNavigator from an injected Context provider. Each get call
 * goes through provide and newInstance, asks the provider for a Context and constructs a new
 * TosNavigator, so instances are never reused.
 */
package com.pelnenix.sdk.tos;

import android.content.Context;

import javax.inject.Provider;

public final class ContextBoundFactory implements dagger.internal.Factory<TosNavigator> {
  private final Provider<Context> contextProvider;

  public ContextBoundFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TosNavigator get() {
    return provide();
  }

  public TosNavigator provide() {
    return newInstance(contextProvider);
  }

  public static ContextBoundFactory create(Provider<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  /**
   * The provider is queried at construction time, not when the factory is made, so the Context is
   * whatever the provider returns for that call.
   */
  public static TosNavigator newInstance(Provider<Context> contextProvider) {
    return new TosNavigator(contextProvider.get());
  }
}
