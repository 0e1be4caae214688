/*
 * Wraps KermitModule.provideAndroidAccountManagerHelper as a Factory<AccountStore>. get delegates
 * through provideInstance to the proxy, which returns the module's stored AccountStore or throws
 * NullPointerException when it is null. No caching happens here, so each get calls the module
 * again.
 */
package com.pelnenix.sdk.kermit.inject;

import com.pelnenix.sdk.auth.AccountStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KermitModule_ProvideAndroidAccountManagerHelperFactory
    implements Factory<AccountStore> {
  private final KermitModule module;

  public KermitModule_ProvideAndroidAccountManagerHelperFactory(KermitModule module) {
    this.module = module;
  }

  @Override
  public AccountStore get() {
    return provideInstance(module);
  }

  public static AccountStore provideInstance(KermitModule module) {
    return proxyProvideAndroidAccountManagerHelper(module);
  }

  public static KermitModule_ProvideAndroidAccountManagerHelperFactory create(
      KermitModule module) {
    return new KermitModule_ProvideAndroidAccountManagerHelperFactory(module);
  }

  public static AccountStore proxyProvideAndroidAccountManagerHelper(KermitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAndroidAccountManagerHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
