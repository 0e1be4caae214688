package com.pelnenix.sdk.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.prefs.PreferenceStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Single instance, so one AlarmManager handle and one read-modify-write path for the "alarms"
 * preference set.
 */
@Singleton
public class AlarmScheduler {

  private PreferenceStore storage;
  private Context context;
  private AlarmManager alarmManager;
  private Gson gson;

  @Inject
  public AlarmScheduler(Context context, PreferenceStore storage, Gson gson) {
    this.context = context;
    this.storage = storage;
    this.gson = gson;
    this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
  }

  public void schedule(Alarm alarm) {
    scheduleAlarm(alarm, true);
  }

  /**
   * storeAlarm is false when re-arming alarms that are already stored, so storage is not
   * rewritten.
   */
  private void scheduleAlarm(Alarm alarm, boolean storeAlarm) {
    // The alarm id is the request code and FLAG_UPDATE_CURRENT is set, so scheduling the same id
    // again replaces the earlier pending alarm and its extras.
    PendingIntent pendingIntent = createPendingIntent(alarm.getId(), alarm);

    long time = alarm.getTime();
    if (time < System.currentTimeMillis()) {
      if (alarm.getInterval() > 0) {
        // Steps forward in whole intervals until the time is no longer in the past. Example: time
        // 1000, interval 300, now 1700 gives 1300, 1600, then 1900.
        while (time < System.currentTimeMillis()) {
          time += alarm.getInterval();
        }
      } else {
        Logger.d("We do not schedule a non repeating alarm in the past");
        return;
      }
    }

    // Writes the adjusted time back, so the copy that gets saved carries the next firing time.
    alarm.setTime(time);
    // Uses setExact from KitKat on, where plain set lets the system defer delivery.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
      alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    } else {
      alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    }

    if (storeAlarm) {
      saveAlarm(alarm);
    }
  }

  private void saveAlarm(Alarm alarm) {
    Set<String> alarmData = storage.getStringSet("alarms", null);
    // Rebuilds the set from scratch. Expired one-time and unparseable entries are dropped on every
    // save.
    Set<String> collectAlarms = new HashSet<>();
    long currentTime = System.currentTimeMillis();
    if (alarmData != null) {
      for (String data : alarmData) {
        try {
          Alarm restoredAlarm = gson.fromJson(data, Alarm.class);
          // Entries with the same id as the alarm being saved are dropped, so one entry per id
          // remains.
          if (isPending(restoredAlarm, currentTime) && restoredAlarm.getId() != alarm.getId()) {
            collectAlarms.add(data);
          }
        } catch (Exception e) {
          Logger.e("Error parsing alarm from storage : " + data);
        }
      }
    }
    collectAlarms.add(gson.toJson(alarm));
    storage.putStringSet("alarms", collectAlarms);
  }

  /**
   * Returns stored alarms whose time is still ahead of now, and repeating alarms whose stored
   * time has passed.
   */
  private List<Alarm> loadAlarms() {
    Set<String> alarmData = storage.getStringSet("alarms", null);
    List<Alarm> alarms = new ArrayList<>();
    long currentTime = System.currentTimeMillis();
    if (alarmData != null) {
      for (String data : alarmData) {
        try {
          Alarm restoredAlarm = gson.fromJson(data, Alarm.class);
          if (isPending(restoredAlarm, currentTime)) {
            alarms.add(restoredAlarm);
          }
        } catch (Exception e) {
          Logger.e("Error parsing alarm from storage : " + data);
        }
      }
    }
    return alarms;
  }

  /**
   * A stored alarm is pending while its time is ahead of now; a repeating one always is, since
   * scheduleAlarm steps it forward.
   */
  private static boolean isPending(Alarm alarm, long currentTime) {
    return alarm.getTime() > currentTime || alarm.getInterval() > 0;
  }

  private PendingIntent createPendingIntent(int alarmId, Alarm handler) {
    Intent alarmIntent = new Intent(context, AlarmReceiver.class);
    // With a null alarm, the intent carries no "alarm" bundle.
    if (handler != null) {
      Bundle b = new Bundle();
      b.putParcelable("alarm", handler);
      alarmIntent.putExtra("alarm", b);
    }
    return PendingIntent.getBroadcast(context, alarmId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * Re-arms stored future and repeating alarms without saving them again.
   */
  public void rescheduleAll() {
    List<Alarm> alarms = loadAlarms();
    for (Alarm alarm : alarms) {
      scheduleAlarm(alarm, false);
    }
  }

}
