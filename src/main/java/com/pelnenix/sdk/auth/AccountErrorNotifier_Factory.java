/*
 * Dagger-style factory that creates AccountErrorNotifier instances from three providers. get
 * delegates to createInstance, which calls the static newInstance. The static create is the usual
 * entry point for building the factory.
 */
package com.pelnenix.sdk.auth;

import android.content.Context;

import androidx.core.app.TaskStackBuilder;

import com.pelnenix.sdk.foundations.AppLifeCycle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountErrorNotifier_Factory implements Factory<AccountErrorNotifier> {
  private final Provider<Context> contextProvider;

  private final Provider<AppLifeCycle> appLifeCycleProvider;

  private final Provider<TaskStackBuilder> taskStackBuilderProvider;

  /**
   * Each call builds a new notifier; this factory caches no instance.
   */
  @Override
  public AccountErrorNotifier get(){
    return this.createInstance();
  }

  public AccountErrorNotifier_Factory(Provider<Context> contextProvider, Provider<AppLifeCycle> appLifeCycleProvider, Provider<TaskStackBuilder> taskStackBuilderProvider) {
    this.contextProvider = contextProvider;
    this.appLifeCycleProvider = appLifeCycleProvider;
    this.taskStackBuilderProvider = taskStackBuilderProvider;
  }

  public AccountErrorNotifier createInstance() {
    return newInstance(contextProvider, appLifeCycleProvider, taskStackBuilderProvider);
  }

  public static AccountErrorNotifier newInstance(Provider<Context> contextProvider, Provider<AppLifeCycle> appLifeCycleProvider, Provider<TaskStackBuilder> taskStackBuilderProvider) {
    // Context and AppLifeCycle are resolved here. The TaskStackBuilder provider is passed on
    // unresolved, so the notifier can ask it for a builder at each sign-in launch.
    return new AccountErrorNotifier(contextProvider.get(), appLifeCycleProvider.get(), taskStackBuilderProvider);
  }

  public static AccountErrorNotifier_Factory create(Provider<Context> contextProvider, Provider<AppLifeCycle> appLifeCycleProvider, Provider<TaskStackBuilder> taskStackBuilderProvider) {
    return new AccountErrorNotifier_Factory(contextProvider, appLifeCycleProvider, taskStackBuilderProvider);
  }
}
