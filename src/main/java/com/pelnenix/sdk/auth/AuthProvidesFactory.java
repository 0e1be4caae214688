/*
 * Dagger-style provider factory for HooksManager. Each get resolves a ClientInfo and passes it to
 * AuthModule.provideAuthRepository, then rejects a null result.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.hooks.HooksManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthProvidesFactory implements Factory<HooksManager> {
  private final AuthModule module;
  private final Provider<ClientInfo> provider;

  @Override
  public HooksManager get(){
    return this.provideInstance();
  }

  public AuthProvidesFactory(AuthModule module, Provider<ClientInfo> provider) {
    this.module = module;
    this.provider = provider;
  }

  public HooksManager provideInstance() {
    return provideFromProvider(this.module, this.provider);
  }

  public static HooksManager provideFromProvider(
      AuthModule module, Provider<ClientInfo> provider) {
    // The ClientInfo provider is asked on every call, so scoping of that binding decides whether
    // calls share one configuration.
    return provideNonNull(module, provider.get());
  }

  public static AuthProvidesFactory create(AuthModule module, Provider<ClientInfo> provider) {
    return new AuthProvidesFactory(module, provider);
  }

  public static HooksManager provideNonNull(
      AuthModule instance, ClientInfo configService) {
    // Dagger's checkNotNull throws NullPointerException with this message when the module returns
    // null, so consumers never receive a null HooksManager.
    return Preconditions.checkNotNull(instance.provideAuthRepository(configService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
