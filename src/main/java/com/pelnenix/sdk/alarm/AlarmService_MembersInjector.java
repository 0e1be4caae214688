/*
 * Sets AlarmService's scheduler field. injectMembers asks the provider for a value on each call,
 * while the static overload assigns a scheduler that is passed in. The assignment writes a
 * package-visible field, so this class must stay in AlarmService's package.
 */
package com.pelnenix.sdk.alarm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmService_MembersInjector implements MembersInjector<AlarmService> {
  private Provider<AlarmScheduler> schedulerProvider;

  public AlarmService_MembersInjector(Provider<AlarmScheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public void injectMembers(AlarmService instance) {
    injectScheduler(instance);
  }

  public void injectScheduler(AlarmService instance) {
    injectScheduler(instance, schedulerProvider.get());
  }

  public static void injectScheduler(AlarmService instance, AlarmScheduler scheduler) {
    instance.scheduler = scheduler;
  }
}
