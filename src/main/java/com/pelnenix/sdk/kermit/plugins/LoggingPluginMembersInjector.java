/*
 * Dagger members injector that sets LoggingPlugin's analytics writer field from a provider. It
 * fetches a new value each time injection runs.
 */
package com.pelnenix.sdk.kermit.plugins;

import com.pelnenix.sdk.kermit.KermitAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggingPluginMembersInjector implements MembersInjector<LoggingPlugin> {
  private Provider<KermitAnalytics> logWriterProvider;

  public LoggingPluginMembersInjector(Provider<KermitAnalytics> logWriterProvider) {
    this.logWriterProvider = logWriterProvider;
  }

  @Override
  public void injectMembers(LoggingPlugin instance) {
    injectFields(instance);
  }

  public void injectFields(LoggingPlugin loggingPlugin) {
    setLogWriter(loggingPlugin, logWriterProvider.get());
  }

  /**
   * Writes the package-visible field directly and can be called alone to set the writer without a
   * provider.
   */
  public static void setLogWriter(LoggingPlugin loggingPlugin, KermitAnalytics logWriter) {
    loggingPlugin.logWriter = logWriter;
  }
}
