/*
 * Dagger factory that builds RateAppDialogManager through RateAppModule.provideRateDialogManager.
 * It captures the module and six providers. get calls provideInstance, which resolves one value
 * from each provider and passes them to proxyProvideRateDialogManager, which calls the module
 * method and rejects a null result. The dialog builder and RateAppConfig don't come through
 * providers; the module supplies them from its own fields.
 */
package com.pelnenix.sdk.ratedialog;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.utils.TimeUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RateAppDialogManagerFactory implements Factory<RateAppDialogManager> {
  private final RateAppModule module;

  private final Provider<Context> contextProvider;

  /**
   * The manager uses this preferences instance only for the test flag and its change listener; its
   * counters and dates go into its own "rate_app_dialog" file.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<ClientInfo> foundationConfigurationProvider;

  /**
   * Raw KeyResolver type, matching the module's raw provider method; the enum type is lost at this
   * point.
   */
  private final Provider<KeyResolver> keyResolverProvider;

  private final Provider<RateAppAnalytics> analyticsProvider;

  public RateAppDialogManagerFactory(
      RateAppModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<ClientInfo> foundationConfigurationProvider,
      Provider<KeyResolver> keyResolverProvider,
      Provider<RateAppAnalytics> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.foundationConfigurationProvider = foundationConfigurationProvider;
    this.keyResolverProvider = keyResolverProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RateAppDialogManager get() {
    return provideInstance(
        module,
        contextProvider,
        preferencesProvider,
        timeUtilsProvider,
        foundationConfigurationProvider,
        keyResolverProvider,
        analyticsProvider);
  }

  public static RateAppDialogManagerFactory create(
      RateAppModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<ClientInfo> foundationConfigurationProvider,
      Provider<KeyResolver> keyResolverProvider,
      Provider<RateAppAnalytics> analyticsProvider) {
    return new RateAppDialogManagerFactory(
        module,
        contextProvider,
        preferencesProvider,
        timeUtilsProvider,
        foundationConfigurationProvider,
        keyResolverProvider,
        analyticsProvider);
  }

  public static RateAppDialogManager provideInstance(
      RateAppModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<ClientInfo> foundationConfigurationProvider,
      Provider<KeyResolver> keyResolverProvider,
      Provider<RateAppAnalytics> analyticsProvider) {
    // Providers are resolved in the module method's parameter order: context, preferences, time
    // utils, client info, key resolver, analytics.
    return proxyProvideRateDialogManager(
        module,
        contextProvider.get(),
        preferencesProvider.get(),
        timeUtilsProvider.get(),
        foundationConfigurationProvider.get(),
        keyResolverProvider.get(),
        analyticsProvider.get());
  }

  public static RateAppDialogManager proxyProvideRateDialogManager(
      RateAppModule instance,
      Context context,
      SharedPreferences preferences,
      TimeUtils timeUtils,
      ClientInfo foundationConfiguration,
      KeyResolver keyResolver,
      RateAppAnalytics analytics) {
    // The module method shown always returns a new manager, so this check passes unless a subclass
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideRateDialogManager(
            context, preferences, timeUtils, foundationConfiguration, keyResolver, analytics),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
