/*
 * Supplies a UserService by asking KermitModule.provideUserService each time get is called. Calls
 * pass from get to provideInstance to proxyProvideUserService, and create is the same as the
 * constructor.
 */
package com.pelnenix.sdk.kermit.inject;

import com.pelnenix.sdk.auth.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KermitModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final KermitModule module;

  public KermitModule_ProvideUserServiceFactory(KermitModule module) {
    this.module = module;
  }

  @Override
  public UserService get() {
    return provideInstance(module);
  }

  public static UserService provideInstance(KermitModule module) {
    return proxyProvideUserService(module);
  }

  public static KermitModule_ProvideUserServiceFactory create(KermitModule module) {
    return new KermitModule_ProvideUserServiceFactory(module);
  }

  public static UserService proxyProvideUserService(KermitModule instance) {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideUserService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
