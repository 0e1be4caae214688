package com.pelnenix.prep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Drives the app as a person would: start from the launcher, tap, type, wait for the server's answers. The job tests
 * extend it: the stand-in server runs while a test class runs.
 */
public class AppDriver {

    protected AppDriver() {
    }

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @After
    public void afterTest() throws Exception {
        forgetLeakWatcher();
    }

    /** Starts the stand-in server; waits while another test run on this machine holds its port. */
    public static void startServer() throws IOException, InterruptedException {
        for (int tries = 0; ; tries++) {
            try {
                StandInServer.start(StandInServer.port());
                return;
            } catch (java.net.BindException e) {
                if (tries == 600) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    public static Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        main.setClassName(RuntimeEnvironment.getApplication(), name);
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
        settle(() -> false, 1500);
        return activity;
    }

    /** Starts the activity that the given one asked to start last, with its intent. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        settle(() -> false, 1500);
        return controller.get();
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on other threads). */
    public static boolean settle(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    public static boolean waitForText(Activity activity, String text) {
        return settle(() -> screenText(activity).contains(text), 10000);
    }

    /** The text of every shown TextView in the window, one a line. */
    public static String screenText(Activity activity) {
        List<String> lines = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), lines);
        return String.join("\n", lines);
    }

    private static void collect(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }

    public static View findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    public static View findText(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView
                && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view that shows the text, or the nearest clickable view around it. */
    public static void tapText(Activity activity, String text) {
        View view = findText(activity, text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + screenText(activity));
        }
        view.performClick();
        settle(() -> false, 300);
    }

    /** A picture of the window, as Robolectric's native graphics draw it. */
    public static File savePng(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Home's "Sign in" row -> the sign-up form -> signed in. Returns the sign-in screen, closed. */
    public static Activity signUp(Activity home, String email, String password) throws ClassNotFoundException {
        tapText(home, home.getString(R.string.navigation_home));
        tapText(home, home.getString(R.string.sign_in));
        Activity auth = follow(home);
        tapText(auth, auth.getString(R.string.authenticate_sign_up));
        ((EditText) auth.findViewById(R.id.editText_authenticate_email)).setText(email);
        ((EditText) auth.findViewById(R.id.editText_authenticate_password)).setText(password);
        auth.findViewById(R.id.login_btn).performClick();
        if (!settle(auth::isFinishing, 15000)) {
            throw new AssertionError("sign-up did not finish:\n" + screenText(auth));
        }
        settle(() -> false, 500);
        return auth;
    }

    /** Robolectric starts the application once a test in one process; LeakCanary allows one install a process. */
    public static void forgetLeakWatcher() throws ReflectiveOperationException {
        java.lang.reflect.Field installed = Class.forName("com.squareup.leakcanary.internal.LeakCanaryInternals")
                .getDeclaredField("installedRefWatcher");
        installed.setAccessible(true);
        installed.set(null, null);
    }
}
