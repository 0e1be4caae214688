package com.pelnenix.prep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.pelnenix.config.Configuration;
import com.pelnenix.config.Foundation;
import com.pelnenix.prep.common.app.PrepIappBuilding;
import com.pelnenix.prep.common.app.extensions.AppInitializerKt;
import com.pelnenix.prep.features.backdoor.BackdoorActivity;
import com.pelnenix.sdk.alarm.Alarm;
import com.pelnenix.sdk.alarm.AlarmReceiver;
import com.pelnenix.sdk.alarm.AlarmService;
import com.pelnenix.sdk.appconfig.ConfigRegistry;
import com.pelnenix.sdk.appconfig.EnvironmentHolder;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.kermit.KermitActivity;
import com.pelnenix.sdk.kermit.KermitFragment;
import com.pelnenix.sdk.kermit.NavigateOptions;
import com.pelnenix.sdk.promo.KillSwitchActivity;
import com.pelnenix.sdk.pushnotifications.notifications.NotificationTapHandler;
import com.pelnenix.sdk.pushnotifications.notifications.TapActionReceiver;
import com.pelnenix.sdk.pushnotifications.registration.RegistrationService;
import com.pelnenix.sdk.ratedialog.RateAppDialogManager;
import com.pelnenix.sdk.utils.image.ImageUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.branch.referral.InstallListener;

import org.apache.cordova.ExposedJsApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Set;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The SDK's facilities the app carries: backdoor, web container, kill switch, push, alarms, referrer, image editing, rate dialog, remote config. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkJobsTest extends AppDriver {

    /** The backdoor screen picks the environment; the config loaded at the next start follows it. */
    @Test
    public void backdoorPicksTheEnvironment() throws Exception {
        Activity home = AppDriver.launch();
        // HomeActivity passes false: its menu has no backdoor item, so the screen is started as the item would.
        home.startActivity(new Intent(home, BackdoorActivity.class));
        Activity backdoor = AppDriver.follow(home);
        assertTrue(AppDriver.waitForText(backdoor, "PROD"));
        AppDriver.tapText(backdoor, backdoor.getString(R.string.environment));
        tapInDialog("DEV");
        assertEquals("DEV", PreferenceManager.getDefaultSharedPreferences(backdoor).getString("pref_environment", null));
        AppInitializerKt.initConfig(RuntimeEnvironment.getApplication(), PrepIappBuilding.INSTANCE);
        assertEquals(EnvironmentHolder.Environment.DEV, EnvironmentHolder.getCurrent());
        assertEquals("dev", ConfigRegistry.getFoundation().getEnvName());
    }

    /** A message from the page, delivered the way Cordova's page bridge delivers it, reaches the lifecycle plugin and shows the page; the SDK's page plugins answer too. */
    @Test
    public void pageBridgeMessagesShowTheWebPage() throws Exception {
        Activity home = AppDriver.launch();
        // Nothing in the app opens the web container: it is started with the extra its controller reads.
        NavigateOptions options = new NavigateOptions();
        options.url = "http://localhost:" + StandInServer.port() + "/";
        options.title = "Offers";
        home.startActivity(new Intent(home, KermitActivity.class).putExtra("mobile_api_key_options", options));
        KermitActivity kermit = (KermitActivity) AppDriver.follow(home);
        KermitFragment page = kermit.getController().getCurrentFragment();
        assertNotNull(page);
        WebView web = page.getKermitWebView();
        assertTrue(AppDriver.screenText(kermit), AppDriver.screenText(kermit).contains(kermit.getString(com.pelnenix.sdk.R.string.loading)));
        // cordova.js asks for the bridge secret with a prompt, then calls the exposed _cordovaNative.exec.
        JsPromptResult secret = new JsPromptResult(result -> { });
        shadowOf(web).getWebChromeClient().onJsPrompt(web, options.url, "", "gap_init:0", secret);
        ExposedJsApi bridge = (ExposedJsApi) shadowOf(web).getJavascriptInterface("_cordovaNative");
        bridge.exec(Integer.parseInt(secret.getStringResult()), "PelnenixCordovaLifecycleEventsPlugin", "socketReady", "Lifecycle1", "[]");
        bridge.exec(Integer.parseInt(secret.getStringResult()), "PelnenixCordovaLifecycleEventsPlugin", "appInitiated", "Lifecycle2", "[]");
        assertTrue(AppDriver.screenText(kermit), AppDriver.waitForText(kermit, "Offers"));
        assertFalse(AppDriver.screenText(kermit).contains(kermit.getString(com.pelnenix.sdk.R.string.loading)));
        bridge.exec(Integer.parseInt(secret.getStringResult()), "PelnenixCordovaToastPlugin", "showToast", "Toast1", "[{\"text\":\"Saved to your list\"}]");
        AppDriver.settle(() -> false, 200);
        assertEquals("Saved to your list", ShadowToast.getTextOfLatestToast());
    }

    /** The server's remote config turns the kill switch on: the next screen opened gives way to the kill-switch page. */
    @Test
    public void killSwitchFromTheRemoteConfig() throws Exception {
        String page = "http://localhost:" + StandInServer.port() + "/";
        assertNotNull(remoteUpdate("{\"foundation.json\": {\"killSwitchConfig\": {\"enabled\": true, \"url\": \"" + page + "\", \"showDismiss\": false}}}",
                () -> Boolean.TRUE.equals(ConfigRegistry.getFoundation().getKillSwitchConfig().getEnabled())));
        Activity home = AppDriver.launch();
        assertTrue(home.isFinishing());
        Activity killSwitch = AppDriver.follow(home);
        assertTrue(killSwitch instanceof KillSwitchActivity);
        WebView web = killSwitch.findViewById(com.pelnenix.sdk.AppResources.IdRes.kill_switch_web_view);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }

    /** The remote config is merged into Foundation (values it doesn't name stay) and is what the next start loads. */
    @Test
    public void remoteConfigMergesAndLasts() throws Exception {
        String help = "http://localhost:" + StandInServer.port() + "/help";
        String base = ConfigRegistry.getFoundation().getBaseOdinUrl();
        assertNotNull(remoteUpdate("{\"foundation.json\": {\"contactUsUrl\": \"" + help + "\"}}",
                () -> help.equals(ConfigRegistry.getFoundation().getContactUsUrl())));
        assertEquals(base, ConfigRegistry.getFoundation().getBaseOdinUrl());
        AppInitializerKt.initConfig(RuntimeEnvironment.getApplication(), PrepIappBuilding.INSTANCE);
        assertEquals(help, ConfigRegistry.getFoundation().getContactUsUrl());
        assertEquals(base, ConfigRegistry.getFoundation().getBaseOdinUrl());
    }

    /** Runs the remote config update the app runs at start, with the server answering the given config. */
    private static Foundation remoteUpdate(String answer, BooleanSupplier applied) {
        System.setProperty(StandInServer.REMOTE_CONFIG_SETTING, answer);
        try {
            Configuration.INSTANCE.loadRemoteUpdate();
            return AppDriver.settle(applied, 10000) ? ConfigRegistry.getFoundation() : null;
        } finally {
            System.clearProperty(StandInServer.REMOTE_CONFIG_SETTING);
        }
    }

    /** Push is off in the app's config, so a register request unregisters instead; a tap is queued for the tap handler. */
    @Test
    public void pushRegistrationFollowsTheConfigAndTapsQueue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing in the app enqueues the service: its work runs as JobIntentService runs it.
        RegistrationService service = Robolectric.buildService(RegistrationService.class).create().get();
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent(app, RegistrationService.class));
        assertFalse(app.getSharedPreferences("prod_push_notifications.registration_state", Context.MODE_PRIVATE)
                .getBoolean("push_registration_done", false));

        new TapActionReceiver().onReceive(app, new Intent(app, TapActionReceiver.class));
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        assertEquals(NotificationTapHandler.class.getName(), jobs.getPendingJob("tap_action".hashCode()).getService().getClassName());
    }

    /** A repeating alarm that fires is armed again at its next time; after a reboot AlarmService arms the stored alarm again. */
    @Test
    public void alarmsRearm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long start = (System.currentTimeMillis() - 150_000) / 1000 * 1000;
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(7);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(start);
        parcel.writeSerializable(time);
        parcel.writeByte((byte) 1);
        parcel.writeInt(60_000);
        parcel.setDataPosition(0);
        Bundle fired = new Bundle();
        fired.putParcelable("alarm", Alarm.CREATOR.createFromParcel(parcel));
        parcel.setDataPosition(0);
        Alarm missed = Alarm.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // AlarmReceiver is not in the manifest (nothing schedules alarms): it is run as the alarm's broadcast would run it.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("alarm", fired));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertNotNull(next);
        assertTrue(next.getTriggerAtMs() > start && (next.getTriggerAtMs() - start) % 60_000 == 0);
        Alarm armed = shadowOf(next.operation).getSavedIntent().getBundleExtra("alarm").getParcelable("alarm");
        assertEquals(next.getTriggerAtMs(), armed.getTime());

        app.getSystemService(AlarmManager.class).cancel(next.operation);
        assertNull(alarms.peekNextScheduledAlarm());
        Robolectric.buildService(AlarmService.class, new Intent(app, AlarmService.class)).create().startCommand(0, 1);
        assertEquals(next.getTriggerAtMs(), alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // Off across a firing: the stored time has passed, and the repeating alarm is armed at its next time all the same.
        app.getSystemService(AlarmManager.class).cancel(alarms.peekNextScheduledAlarm().operation);
        app.getSharedPreferences("pelnenix_prep", Context.MODE_PRIVATE).edit().putStringSet("alarms", Set.of(new Gson().toJson(missed))).commit();
        Robolectric.buildService(AlarmService.class, new Intent(app, AlarmService.class)).create().startCommand(0, 1);
        assertNotNull("the missed repeating alarm was not armed again", alarms.peekNextScheduledAlarm());
        assertEquals(0, (alarms.peekNextScheduledAlarm().getTriggerAtMs() - start) % 60_000);
    }

    /** The Play Store's install broadcast reaches Branch's install listener only while analytics is on. */
    @Test
    public void installReferrerReachesAnalytics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        app.sendBroadcast(new Intent(install).putExtra("referrer", "link_click_id=off"));
        AppDriver.settle(() -> false, 300);
        assertFalse("off".equals(InstallListener.getInstallationID()));
        assertNotNull(remoteUpdate("{\"foundation.json\": {\"isAnalyticsEnabled\": true}}",
                () -> Boolean.TRUE.equals(ConfigRegistry.getFoundation().getIsAnalyticsEnabled())));
        app.sendBroadcast(new Intent(install).putExtra("referrer", "link_click_id=on"));
        assertTrue(AppDriver.settle(() -> "on".equals(InstallListener.getInstallationID()), 3000));
    }

    /** The edit screen turns the picture and hands it back to the file it was given. */
    @Test
    public void editImageTurnsAndHandsBack() throws Exception {
        Activity home = AppDriver.launch();
        File in = new File(home.getCacheDir(), "picture.png");
        File out = new File(home.getCacheDir(), "edited.jpg");
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream stream = new FileOutputStream(in)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // Nothing in the app edits images: the screen is started with the intent ImageUtils builds.
        home.startActivity(ImageUtils.getEditImageIntent(home, Uri.fromFile(in), Uri.fromFile(out)));
        Activity edit = AppDriver.follow(home);
        CropImageView crop = edit.findViewById(com.pelnenix.sdk.AppResources.IdRes.CropImageView);
        assertTrue(AppDriver.settle(() -> crop.getCroppedImage(0, 0) != null, 5000));
        AppDriver.tapText(edit, edit.getString(com.pelnenix.sdk.R.string.rotate));
        AppDriver.tapText(edit, edit.getString(com.pelnenix.sdk.R.string.done));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
        Bitmap edited = BitmapFactory.decodeFile(out.getPath());
        assertEquals(20, edited.getWidth());
        assertEquals(40, edited.getHeight());
    }

    /** Nothing counts rate triggers, so the dialog shows only in its test mode; "Later" is counted, the show date is not. */
    @Test
    public void rateDialogShowsInTestModeOnly() throws Exception {
        Activity home = AppDriver.launch();
        RateAppDialogManager<?> rate = PelnenixSdk.getRateAppDialogController();
        assertFalse(rate.maybeShow(home));
        assertNull(ShadowDialog.getLatestDialog());
        // The test mode is a developer setting in the default preferences; the dialog's own state is kept apart.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean(home.getString(R.string.test_rate_app_dialog_pref_key), true).commit();
        SharedPreferences prefs = home.getSharedPreferences("rate_app_dialog", Context.MODE_PRIVATE);
        assertTrue(rate.maybeShow(home));
        AppDriver.settle(() -> false, 300);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tapInDialog(home.getString(R.string.rate_app_dialog_btn_later));
        assertEquals(1, prefs.getInt("not_now_counter", 0));
        assertFalse(prefs.contains("last_show_date"));
    }

    /** Taps the view showing the text in the dialog on screen (or the nearest clickable view around it). */
    private static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = AppDriver.findText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", view);
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
        AppDriver.settle(() -> false, 300);
    }
}
