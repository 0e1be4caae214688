/*
 * Sets AlarmReceiver's scheduler field. injectMembers fetches a value from the provider on each
 * call, while the static overload assigns a scheduler the caller already has. The assignment
 * writes a package-visible field, so this class has to stay in AlarmReceiver's package.
 */
package com.pelnenix.sdk.alarm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private Provider<AlarmScheduler> schedulerProvider;

  public AlarmReceiver_MembersInjector(Provider<AlarmScheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    injectScheduler(instance);
  }

  public void injectScheduler(AlarmReceiver instance) {
    injectScheduler(instance, schedulerProvider.get());
  }

  public static void injectScheduler(AlarmReceiver instance, AlarmScheduler scheduler) {
    instance.scheduler = scheduler;
  }
}
