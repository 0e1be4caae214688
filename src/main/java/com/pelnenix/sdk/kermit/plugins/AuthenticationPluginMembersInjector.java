/*
 * Dagger members injector that sets the four @Inject fields of AuthenticationPlugin from
 * providers. injectMembers delegates to injectFields, which asks each provider for a value on
 * every call and stores it through a static setter. Each setter can also be called alone to set a
 * single field.
 */
package com.pelnenix.sdk.kermit.plugins;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.auth.api.AuthServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationPluginMembersInjector implements MembersInjector<AuthenticationPlugin> {
  /**
   * One provider per injected field; values are fetched when injection runs, not when this
   * injector is built.
   */
  private Provider<UserService> userServiceProvider;

  private Provider<ClientInfo> settingsProvider;

  private Provider<AuthServices> authServicesProvider;

  private Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

  public AuthenticationPluginMembersInjector(Provider<UserService> userServiceProvider, Provider<ClientInfo> settingsProvider, Provider<AuthServices> authServicesProvider, Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
    this.userServiceProvider = userServiceProvider;
    this.settingsProvider = settingsProvider;
    this.authServicesProvider = authServicesProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(AuthenticationPlugin instance) {
    injectFields(instance);
  }

  /**
   * Fetches in a fixed order: user service, settings, auth services, then event bus. Whether each
   * get returns a new or a shared instance depends on how the provider is bound.
   */
  public void injectFields(AuthenticationPlugin authenticationPlugin) {
    setUserService(authenticationPlugin, userServiceProvider.get());
    setSettings(authenticationPlugin, settingsProvider.get());
    setAuthServices(authenticationPlugin, authServicesProvider.get());
    setEventBus(authenticationPlugin, eventBusProvider.get());
  }

  /**
   * The static setters write the plugin's fields directly. This works because this class is in the
   * plugin's package, where its protected and package-visible fields are accessible.
   */
  public static void setUserService(
      AuthenticationPlugin authenticationPlugin, UserService userService) {
    authenticationPlugin.userService = userService;
  }

  public static void setSettings(AuthenticationPlugin authenticationPlugin, ClientInfo settings) {
    authenticationPlugin.settings = settings;
  }

  public static void setAuthServices(
      AuthenticationPlugin authenticationPlugin, AuthServices authServices) {
    authenticationPlugin.authServices = authServices;
  }

  public static void setEventBus(
      AuthenticationPlugin authenticationPlugin, org.greenrobot.eventbus.EventBus eventBus) {
    authenticationPlugin.eventBus = eventBus;
  }
}
