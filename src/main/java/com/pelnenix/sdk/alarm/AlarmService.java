/*
 * Runs once per start: onCreate fills the scheduler from the SDK injector, then onStartCommand has
 * it re-arm the stored alarms and stops the service.
 */
package com.pelnenix.sdk.alarm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelnenix.sdk.di.PelnenixSdk;

import javax.inject.Inject;

/**
 * Re-arms the stored alarms, which the system drops on reboot, and stops.
 */
public class AlarmService extends Service {

  @Inject
  AlarmScheduler scheduler;

  @Override
  public void onCreate() {
    super.onCreate();
    PelnenixSdk.getInjector().inject(this);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    scheduler.rescheduleAll();
    // Stopping by startId leaves the service running if a newer start has arrived since, and
    // START_NOT_STICKY keeps the system from restarting it.
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
