package com.pelnenix.prep;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.pelnenix.prep.common.app.PrepApplication;
import com.pelnenix.prep.features.home.HomeActivity;
import com.pelnenix.prep.features.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;

import javax.inject.Inject;


/**
 * The start, as Android does it: the manifest's Application, then its launcher activity. Also the start command
 * (README): it prints the text of the first screen and saves its picture as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppDriver {

    @Test
    public void startsOnHome() throws Exception {
        PrepApplication application = (PrepApplication) RuntimeEnvironment.getApplication();
        for (Field field : PrepApplication.class.getDeclaredFields()) {
            if (field.isAnnotationPresent(Inject.class)) {
                assertNotNull(field.getName(), field.get(application));
            }
        }
        Activity home = AppDriver.launch();
        assertTrue(home instanceof HomeActivity);
        assertTrue(((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.homeScreenContainer) instanceof HomeFragment);
        String text = AppDriver.screenText(home);
        File picture = AppDriver.savePng(home, "start.png");
        System.out.println("== The first screen ==\n" + text + "\n== Its picture: " + picture.getAbsolutePath());
        // Signed out, Home offers the search box, a new deck and sign-in.
        assertTrue(text, text.contains(home.getString(R.string.create_deck)) && text.contains(home.getString(R.string.sign_in)));
    }
}
