/*
 * Reports account problems to the user and routes them back to sign-in. launchSignIn builds a
 * sign-in intent and, using AppLifeCycle, either starts it at once through an injected
 * TaskStackBuilder or posts a notification that opens it later. The notification and
 * cancelNotification share one fixed id, so a new notification replaces the old one and the static
 * cancel removes it. The static dialog builders need only a Context: one shows a plain error, the
 * other offers sign-in or the system sync settings.
 */
package com.pelnenix.sdk.auth;

import android.accounts.Account;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.pelnenix.sdk.R;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.dialog.InfoDialog;
import com.pelnenix.sdk.foundations.AppLifeCycle;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class AccountErrorNotifier {

    private final Context context;
    /**
     * Stored as a Provider and resolved once per foreground launchSignIn call, so each launch gets
     * its builder at that moment.
     */
    private final Provider<TaskStackBuilder> taskStackBuilderProvider;
    private final AppLifeCycle appLifeCycle;

    @Inject
    public AccountErrorNotifier(Context context,
                                AppLifeCycle appLifeCycle,
                                @Named("main_activity_task_builder") Provider<TaskStackBuilder> taskStackBuilderProvider) {
        this.context = context;
        this.appLifeCycle = appLifeCycle;
        this.taskStackBuilderProvider = taskStackBuilderProvider;
    }

    private void showNotification(Intent intent) {

        // A fresh builder from the application context adds the intent's declared parent
        // activities, so tapping the notification gives a back stack through those parents.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later notification for an equal intent
        // reuses the existing PendingIntent and overwrites its extras, for example a newer email.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // On Android 8 and later the notification appears only if a channel with the id
        // "AccountChannel" already exists.
        Notification notification = new NotificationCompat.Builder(context, "AccountChannel")
                .setContentTitle(context.getString(R.string.account_error_dialog_title))
                .setContentText(context.getString(R.string.account_error_dialog_message))
                .setSmallIcon(R.drawable.ic_account_notification)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setCategory("err")
                .setColor(ContextCompat.getColor(context, R.color.orange_eb7100))
                .build();

        // The id is the hash of the channel name, the same value cancelNotification uses;
        // notifying again replaces the earlier notification instead of adding a second one.
        notificationManager.notify("AccountChannel".hashCode(), notification);

    }

    public void showAccountErrorNotification() {
        cancelNotification(context);
    }

    /**
     * Static so callers without an injected notifier can clear the notification; it works because
     * it uses the same id as showNotification and no tag.
     */
    public static void cancelNotification(Context context) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel("AccountChannel".hashCode());
    }

    /**
     * Returns the built dialog without showing it; it reuses the title and message strings of the
     * notification.
     */
    public static Dialog createErrorDialog(Context context) {
        return new InfoDialog(context)
                .setTitleRes(R.string.account_error_dialog_title)
                .setMessageRes(R.string.account_error_dialog_message)
                .setButtonTextRes(R.string.ok)
                .build();
    }

    public static AlertDialog createSignInDialog(final Context context,final DialogInterface.OnCancelListener cancelListener, final DialogInterface.OnClickListener positiveClickListener) {
        // Reads the active account through the global injector each time the dialog is built. With
        // no account the name is the empty string, so the formatted message still renders.
        AccountStore accountManagerHelper = PelnenixSdk.getInjector().getAndroidAccountManagerHelper();
        Account account = accountManagerHelper.getActiveAccount();
        String name = account != null ? accountManagerHelper.getUserDisplayName(account) : "";

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomAlertDialogStyle)
                .setTitle(R.string.account_signin_dialog_title)
                .setMessage(context.getString(R.string.account_signin_dialog_message, name))
                .setPositiveButton(R.string.account_signin_dialog_positive_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The caller's listener is optional and runs first; signIn is started
                        // whether or not a listener was given.
                        if (positiveClickListener != null) {
                            positiveClickListener.onClick(dialog, which);
                        }
                        //launch login screen so the user can sign in
                        PelnenixSdk.getInjector().getUserService().signIn();
                    }
                })
                .setNegativeButton(R.string.account_signin_dialog_negative_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // open the system sync settings
                        context.startActivity(new Intent(Settings.ACTION_SYNC_SETTINGS));
                    }
                })
                .setOnCancelListener(cancelListener)
                .create();

        // Touches outside the dialog do not dismiss it, but the back key still can, and that
        // reaches cancelListener.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Builds an intent that opens AuthenticateActivity in sign-in mode, marks the case as an
     * account removal and carries the email and an analytics source. It is then started
     * immediately or deferred to a notification, depending on whether the app is in the
     * foreground.
     */
    public void launchSignIn(String email) {
        Intent intent = new Intent(context, AuthenticateActivity.class)
                .putExtra("signin_activity_start_state", AuthenticateActivity.AuthMode.SIGNIN.name())
                .putExtra("extra.is_account_removed", true)
                .putExtra("extra.email", email)
                .putExtra("analytics_source", "Account error");

        if (appLifeCycle.isForeground()) {
            //launches AuthenticateActivity on top of the main activity task
            TaskStackBuilder taskStackBuilder = taskStackBuilderProvider.get();
            taskStackBuilder.addNextIntent(intent);
            taskStackBuilder.startActivities();
        } else {
            //app is in the background: show a notification instead of starting activities
            showNotification(intent);

        }
    }
}
