/*
 * Dagger members injector that sets ContestAuthenticationPlugin's single user service field from a
 * provider. It fetches a new value each time injectMembers or injectFields runs.
 */
package com.pelnenix.sdk.kermit.plugins;

import com.pelnenix.sdk.auth.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContestAuthenticationPluginMembersInjector implements MembersInjector<ContestAuthenticationPlugin> {
  private Provider<UserService> userServiceProvider;

  public ContestAuthenticationPluginMembersInjector(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public void injectMembers(ContestAuthenticationPlugin instance) {
    injectFields(instance);
  }

  public void injectFields(ContestAuthenticationPlugin contestAuthenticationPlugin) {
    setUserService(contestAuthenticationPlugin, userServiceProvider.get());
  }

  /**
   * The direct field write works because the field is package-visible and this class is in the
   * same package.
   */
  public static void setUserService(
      ContestAuthenticationPlugin contestAuthenticationPlugin, UserService userService) {
    contestAuthenticationPlugin.userService = userService;
  }
}
