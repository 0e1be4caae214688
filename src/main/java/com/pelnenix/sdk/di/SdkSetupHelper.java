package com.pelnenix.sdk.di;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnenix.sdk.R;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.log.ProductionBehaviour;
import com.pelnenix.sdk.log.logentries.logger.AndroidLogger;

public class SdkSetupHelper {

  /**
   * Walks the wrapper chain to the first Activity and returns null if there is none. An Activity
   * that is not an AppCompatActivity throws ClassCastException.
   */
  public static AppCompatActivity getActivity(Context context) {
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (AppCompatActivity) context;
      }
      // Non-wrapper contexts end the loop, so an application context yields null.
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  static void initLogging(Context context) {
    AndroidLogger.getInstance(context);
    Logger.setBehaviour(new ProductionBehaviour(context));
  }

  /**
   * Does nothing, but it is still called from PelnenixSdk.initSubsystems.
   */
  static void initNoop(Context context) {
  }

  static void createNotificationChannel2(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Create the NotificationChannel, but only on API 26+ because
      // the NotificationChannel class is new and not in the support library
      CharSequence name = context.getString(R.string.notification_channel_account);
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      // Notifications must post with the id "AccountChannel" to use this channel.
      NotificationChannel mChannel = new NotificationChannel("AccountChannel", name, importance);
      // Register the channel with the system; you can't change the importance
      // or other notification behaviors after this

      NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(mChannel);
    }
  }

}
