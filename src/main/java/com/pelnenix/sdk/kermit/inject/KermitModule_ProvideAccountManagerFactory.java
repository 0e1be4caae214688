/*
 * Adapts KermitModule.provideAccountManager to a Dagger Factory. get, provideInstance and the
 * proxy each pass the module along until the proxy calls the module method. A null result throws
 * NullPointerException with the non-null message, so the stored AccountManager must be set. create
 * is the static entry point that wraps a module.
 */
package com.pelnenix.sdk.kermit.inject;

import android.accounts.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KermitModule_ProvideAccountManagerFactory
    implements Factory<AccountManager> {
  private final KermitModule module;

  public KermitModule_ProvideAccountManagerFactory(KermitModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideInstance(module);
  }

  public static AccountManager provideInstance(KermitModule module) {
    return proxyProvideAccountManager(module);
  }

  public static KermitModule_ProvideAccountManagerFactory create(KermitModule module) {
    return new KermitModule_ProvideAccountManagerFactory(module);
  }

  public static AccountManager proxyProvideAccountManager(KermitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAccountManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
