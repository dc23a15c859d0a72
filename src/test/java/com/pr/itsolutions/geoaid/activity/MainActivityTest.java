/*
 * Robolectric test that launches MainActivity, presses each of its two buttons and checks both
 * which screen the Intent names and that the screen starts from that Intent without finishing at
 * once.
 */
package com.pr.itsolutions.geoaid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.itsolutions.geotech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: MainActivity as Android launches it, and the two screens that its buttons open.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenTheNewProjectAndInfoScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(main, R.id.newProjectButton, NewProjectActivity.class);
        open(main, R.id.infoButton, InfoActivity.class);
    }

    private static void open(MainActivity main, int button, Class<? extends Activity> screen) {
        main.findViewById(button).performClick();
        // Robolectric records the started Intent without launching anything, so the test builds
        // the screen itself below.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building with the recorded Intent checks that the screen accepts exactly what
        // MainActivity sends.
        assertFalse(Robolectric.buildActivity(screen, started).setup().get().isFinishing());
    }
}
