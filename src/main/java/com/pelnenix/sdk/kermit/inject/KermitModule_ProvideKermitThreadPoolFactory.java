/*
 * Supplies an ExecutorService by asking KermitModule.provideKermitThreadPool. get, provideInstance
 * and proxyProvideKermitThreadPool call one another in a straight chain, and create is the same as
 * the constructor. Nothing is cached here, so each get call asks the module again.
 */
package com.pelnenix.sdk.kermit.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class KermitModule_ProvideKermitThreadPoolFactory implements Factory<ExecutorService> {
  private final KermitModule module;

  public KermitModule_ProvideKermitThreadPoolFactory(KermitModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    return provideInstance(module);
  }

  public static ExecutorService provideInstance(KermitModule module) {
    return proxyProvideKermitThreadPool(module);
  }

  public static KermitModule_ProvideKermitThreadPoolFactory create(KermitModule module) {
    return new KermitModule_ProvideKermitThreadPoolFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying this message when the module
   * returns null, so callers never receive null.
   */
  public static ExecutorService proxyProvideKermitThreadPool(KermitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideKermitThreadPool(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
