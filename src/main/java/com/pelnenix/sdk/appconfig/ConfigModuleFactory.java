/*
 * Dagger factory for the module's Foundation. Both get and provideFoundation go through
 * provideNonNullFoundation, which throws NullPointerException with the given message if the module
 * holds null.
 */
package com.pelnenix.sdk.appconfig;

import com.pelnenix.config.Foundation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModuleFactory implements Factory<Foundation> {
  private final ConfigModule module;

  public ConfigModuleFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Foundation get() {
    return provideFoundation(this.module);
  }

  public static Foundation provideFoundation(ConfigModule module) {
    return provideNonNullFoundation(module);
  }

  public static ConfigModuleFactory create(ConfigModule module) {
    return new ConfigModuleFactory(module);
  }

  public static Foundation provideNonNullFoundation(ConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideFoundation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
