/*
 * Adapts KermitModule.provideAuthServices to Factory<AuthServices>. get passes the module to
 * provideInstance, which calls the proxy, and the proxy rejects a null result with
 * NullPointerException. In the component this factory sits inside DoubleCheck, so the
 * authentication plugin receives one cached AuthServices.
 */
package com.pelnenix.sdk.kermit.inject;

import com.pelnenix.sdk.auth.api.AuthServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KermitModule_ProvideAuthServicesFactory
    implements Factory<AuthServices> {
  private final KermitModule module;

  public KermitModule_ProvideAuthServicesFactory(KermitModule module) {
    this.module = module;
  }

  @Override
  public AuthServices get() {
    return provideInstance(module);
  }

  public static AuthServices provideInstance(KermitModule module) {
    return proxyProvideAuthServices(module);
  }

  public static KermitModule_ProvideAuthServicesFactory create(KermitModule module) {
    return new KermitModule_ProvideAuthServicesFactory(module);
  }

  public static AuthServices proxyProvideAuthServices(KermitModule instance) {
    return Preconditions.
        checkNotNull(instance.provideAuthServices(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
