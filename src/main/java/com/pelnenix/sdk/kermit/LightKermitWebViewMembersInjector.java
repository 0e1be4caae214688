/*
 * Assigns LightKermitWebView's session, thread pool and plugin fields from three Providers, in
 * that order, asking each provider once per injectFields call. injectMembers casts its argument,
 * so passing any other type throws ClassCastException. The constructor takes the providers in
 * session, thread pool, plugin order, which differs from the order the fields are declared in
 * LightKermitWebView. The static setters assign a single field without needing an injector
 * instance.
 */
package com.pelnenix.sdk.kermit;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.kermit.plugins.UrlLoaderPlugin;

public final class LightKermitWebViewMembersInjector implements MembersInjector {
  private Provider<ClientInfo> sessionProvider;
  private Provider<ExecutorService> threadPoolProvider;
  private Provider<UrlLoaderPlugin> pluginProvider;

  public LightKermitWebViewMembersInjector(Provider<ClientInfo> sessionProvider, Provider<ExecutorService> threadPoolProvider, Provider<UrlLoaderPlugin> pluginProvider) {
    this.sessionProvider = sessionProvider;
    this.threadPoolProvider = threadPoolProvider;
    this.pluginProvider = pluginProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((LightKermitWebView) instance);
  }

  public void injectFields(LightKermitWebView instance) {
    setSession(instance, sessionProvider.get());
    setThreadPool(instance, threadPoolProvider.get());
    setPlugin(instance, pluginProvider.get());
  }

  public static void setThreadPool(LightKermitWebView instance, ExecutorService threadPool) {
    instance.threadPool = threadPool;
  }

  public static void setSession(LightKermitWebView instance, ClientInfo session) {
    instance.session = session;
  }

  public static void setPlugin(LightKermitWebView instance, UrlLoaderPlugin plugin) {
    instance.plugin = plugin;
  }
}
