/*
 * Factory<AppSettings> over KermitModule.provideIAppBuildConfig. get delegates to provideInstance
 * and then to the proxy, which throws NullPointerException if the stored settings are null. The
 * component caches the result and uses it both to build ClientInfo and for each activity's app
 * build config setter.
 */
package com.pelnenix.sdk.kermit.inject;

import com.pelnenix.sdk.appconfig.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KermitModule_ProvideIAppBuildConfigFactory
    implements Factory<AppSettings> {
  private final KermitModule module;

  public KermitModule_ProvideIAppBuildConfigFactory(KermitModule module) {
    this.module = module;
  }

  @Override
  public AppSettings get() {
    return provideInstance(module);
  }

  public static AppSettings provideInstance(KermitModule module) {
    return proxyProvideIAppBuildConfig(module);
  }

  public static KermitModule_ProvideIAppBuildConfigFactory create(KermitModule module) {
    return new KermitModule_ProvideIAppBuildConfigFactory(module);
  }

  public static AppSettings proxyProvideIAppBuildConfig(KermitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIAppBuildConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
