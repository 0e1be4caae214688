/*
 * Dagger factory that creates a new UserIdStore from the provided context on each get(), without
 * going through a module method.
 */
package com.pelnenix.prep.data;

import android.content.Context;

import javax.inject.Provider;

public final class UserIdStoreFactory implements dagger.internal.Factory<UserIdStore> {
  private final Provider<Context> contextProvider;

  public UserIdStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserIdStore get() {
    return provideUserIdStore(contextProvider);
  }

  public static UserIdStoreFactory create(Provider<Context> contextProvider) {
    return new UserIdStoreFactory(contextProvider);
  }

  public static UserIdStore provideUserIdStore(Provider<Context> contextProvider) {
    // No null check happens here; the UserIdStore constructor itself rejects a null context.
    return new UserIdStore(contextProvider.get());
  }
}
