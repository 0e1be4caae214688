/*
 * Fills the four injected fields of RegistrationService from their providers: server settings, the
 * register and unregister completables, and the registration store. Each injectMembers call asks
 * every provider again, and the static setters let a single field be set with an object that is
 * already built.
 */
package com.pelnenix.sdk.pushnotifications.registration;

import com.pelnenix.sdk.pushnotifications.config.PushServerConfigs;
import com.pelnenix.sdk.pushnotifications.registration.completable.RegisterCompletable;
import com.pelnenix.sdk.pushnotifications.registration.completable.UnregisterCompletable;
import com.pelnenix.sdk.pushnotifications.registration.preferences.RegistrationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationServiceMembersInjector implements MembersInjector<RegistrationService> {
  private Provider<PushServerConfigs> serverConfigsProvider;
  private Provider<RegisterCompletable> registrationRetryProvider;
  private Provider<UnregisterCompletable> unregistrationRetryProvider;
  private Provider<RegistrationManager> preferencesProvider;

  /**
   * Providers are kept instead of their values, so each injection gets whatever the provider hands
   * out at that moment, shared or new depending on its scope.
   */
  public RegistrationServiceMembersInjector(Provider<PushServerConfigs> serverConfigsProvider, Provider<RegisterCompletable> registrationRetryProvider, Provider<UnregisterCompletable> unregistrationRetryProvider, Provider<RegistrationManager> preferencesProvider) {
    this.serverConfigsProvider = serverConfigsProvider;
    this.registrationRetryProvider = registrationRetryProvider;
    this.unregistrationRetryProvider = unregistrationRetryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(RegistrationService instance) {
    injectServerConfigs(instance, serverConfigsProvider.get());
    injectRegistrationRetry(instance, registrationRetryProvider.get());
    injectUnregistrationRetry(instance, unregistrationRetryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectServerConfigs(RegistrationService instance, PushServerConfigs serverConfigs) {
    instance.serverConfigs = serverConfigs;
  }

  public static void injectRegistrationRetry(RegistrationService instance, RegisterCompletable registrationRetry) {
    instance.registrationRetry = registrationRetry;
  }

  public static void injectUnregistrationRetry(RegistrationService instance, UnregisterCompletable unregistrationRetry) {
    instance.unregistrationRetry = unregistrationRetry;
  }

  public static void injectPreferences(RegistrationService instance, RegistrationManager preferences) {
    instance.preferences = preferences;
  }
}
