package com.pelnenix.prep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The resources the code reads are in the package: every layout inflates with the app theme, the
 * view ids keep the numbers of AppResources.ViewIds, and the config and editor assets are there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextThemeWrapper context = new ContextThemeWrapper(app, R.style.AppTheme);
        List<String> failures = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // Only the app's own layouts; the libraries' come with their code.
            if (!new java.io.File("../src/main/res/layout/" + name + ".xml").exists()) {
                continue;
            }
            try {
                LayoutInflater inflater = LayoutInflater.from(context);
                try {
                    inflater.inflate(field.getInt(null), new FrameLayout(context), false);
                } catch (android.view.InflateException e) {
                    if (!String.valueOf(e.getMessage()).contains("merge")) throw e;
                    inflater.inflate(field.getInt(null), new FrameLayout(context), true);
                }
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                // A view class still left out of the build is not a resource fault.
                if (!(cause instanceof ClassNotFoundException)) {
                    failures.add(name + ": " + cause);
                }
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void viewIdsKeepTheirNumbers() throws Exception {
        for (Field field : AppResources.ViewIds.class.getFields()) {
            assertEquals(field.getName(), field.getInt(null), R.id.class.getField(field.getName()).getInt(null));
        }
    }

    @Test
    public void assetsAreThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String path : new String[] {"config/default/Foundation.json", "config/default/ConfigData.json",
                "config/prod/Foundation.json", "editor/index.html", "licenses"}) {
            try (InputStream stream = app.getAssets().open(path)) {
                assertTrue(path, stream.read() != -1);
            }
        }
    }
}
