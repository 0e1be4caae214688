/*
 * Builds ContextHolder for the dependency injector from a provider of Context.
 */
package com.pelnenix.sdk.pushnotifications.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextHolderFactory implements Factory<ContextHolder> {
  private final Provider<Context> contextProvider;

  public ContextHolderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextHolder get() {
    // Delegates to newInstance, which reads the provider on every call, so each get() returns a
    // new holder; no scoping is applied here.
    return newInstance(contextProvider);
  }

  public static ContextHolderFactory of(Provider<Context> contextProvider) {
    return new ContextHolderFactory(contextProvider);
  }

  public static ContextHolder newInstance(Provider<Context> contextProvider) {
    return new ContextHolder(contextProvider.get());
  }
}
