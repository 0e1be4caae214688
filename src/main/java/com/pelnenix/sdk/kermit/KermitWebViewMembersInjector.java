/*
 * Assigns KermitWebView2's ClientInfo and UrlLoaderPlugin fields from two Providers. Each
 * injectFields call asks each provider once, so whether every view gets its own plugin depends on
 * how that provider is bound. injectMembers casts its argument, so passing any other type throws
 * ClassCastException.
 */
package com.pelnenix.sdk.kermit;

import dagger.MembersInjector;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.kermit.plugins.UrlLoaderPlugin;

import javax.inject.Provider;

public final class KermitWebViewMembersInjector implements MembersInjector {
  private Provider<ClientInfo> sessionProvider;
  private Provider<UrlLoaderPlugin> pluginProvider;

  public KermitWebViewMembersInjector(Provider<ClientInfo> sessionProvider, Provider<UrlLoaderPlugin> pluginProvider) {
    this.sessionProvider = sessionProvider;
    this.pluginProvider = pluginProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((KermitWebView2) instance);
  }

  public void injectFields(KermitWebView2 instance) {
    setSession(instance, sessionProvider.get());
    setPlugin(instance, pluginProvider.get());
  }

  /**
   * Static setters let a field be assigned without an injector instance.
   */
  public static void setSession(KermitWebView2 instance, ClientInfo session) {
    instance.sdkConfig = session;
  }

  public static void setPlugin(KermitWebView2 instance, UrlLoaderPlugin plugin) {
    instance.kermitPlugin = plugin;
  }
}
