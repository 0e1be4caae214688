package com.pelnenix.sdk.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.log.Logger;

import javax.inject.Inject;

public class AlarmReceiver extends BroadcastReceiver {

  @Inject
  AlarmScheduler scheduler;

  public AlarmReceiver() {
    // The system creates receivers through this no-arg constructor, so PelnenixSdk.init must already
    // have run or the injector is null.
    PelnenixSdk.getInjector().inject(this);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle data = intent.getBundleExtra("alarm");
    // Expects the bundle that AlarmScheduler.createPendingIntent stores under the key "alarm".
    Alarm alarm = data.getParcelable("alarm");

    if (alarm != null) {
      // Repeating alarms re-arm themselves on every firing. schedule moves a past time forward by
      // the interval.
      if (alarm.isRepeating()) {
        scheduler.schedule(alarm);
      }
    }

    onAlarmReceived(context, intent);
  }

  /**
   * Subclass hook. It runs for every broadcast, whether or not an alarm was found.
   */
  protected void onAlarmReceived(Context context, Intent intent) {
    Logger.d("Alarm recieved");
  }
}
