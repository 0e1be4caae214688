/*
 * Dagger factory that supplies RequestResolverManager instances, each made with the no-argument
 * injectable constructor. create returns one shared factory object, and get, provideInstance and
 * newRequestResolverManager each build a new manager.
 */
package com.pelnenix.sdk.network.cheggapiclient;

import dagger.internal.Factory;

public final class RequestResolverManager_Factory implements Factory<RequestResolverManager> {
  /**
   * The factory holds no state, so a single shared instance serves all callers.
   */
  private static final RequestResolverManager_Factory INSTANCE = new RequestResolverManager_Factory();

  @Override
  public RequestResolverManager get() {
    return provideInstance();
  }

  public static RequestResolverManager provideInstance() {
    return new RequestResolverManager();
  }

  public static RequestResolverManager_Factory create() {
    return INSTANCE;
  }

  public static RequestResolverManager newRequestResolverManager() {
    return new RequestResolverManager();
  }
}
