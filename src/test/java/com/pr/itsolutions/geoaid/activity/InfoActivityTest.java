/*
 * Robolectric tests for InfoActivity: each test stores a user and licence in the settings
 * preferences, puts rows into the photo queue through SQL, opens the screen and checks its text
 * views. The queue is read off the main thread, so queueText polls the view and runs the main
 * looper until the expected text appears.
 */
package com.pr.itsolutions.geoaid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pr.itsolutions.geoaid.helper.AppSettings;
import com.pr.itsolutions.geoaid.helper.RoomDBInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    /**
     * The text the tests expect in the queue view once it is empty.
     */
    private static final String EMPTY = "Brak zdjęć w kolejce";

    private static InfoActivity open(String user) {
        // commit writes the preferences at once, before the activity reads them while it is being
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(AppSettings.USER, user).putString(AppSettings.LICENCE, "ABC-123").commit();
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(InfoActivity.class).setup().get();
    }

    private static void queue(String user, String project, String test, String subdir) {
        // PhotosDao has no insert method, so rows are added by plain SQL on the writable database.
        RoomDBInstance.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO PhotoUploadEntry (user, project_name, test_name, subdir) VALUES (?, ?, ?, ?)",
                new Object[] { user, project, test, subdir });
    }

    // The queue is read on a worker thread and shown through the main looper.
    private static String queueText(InfoActivity info, String expected) throws InterruptedException {
        // Up to 500 tries of 10 ms, about five seconds; it stops early on the expected text and
        // otherwise returns whatever is shown, so the assertion reports it.
        for (int i = 0; i < 500 && !info._queueContentTV.getText().toString().equals(expected); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return info._queueContentTV.getText().toString();
    }

    @Test
    public void showsTheLicenceAndVersion() {
        InfoActivity info = open("ola");
        assertEquals("Licencja: ABC-123", info._licenceTV.getText().toString());
        assertEquals("Wersja: v1.0", info._versionTV.getText().toString());
    }

    @Test
    public void listsOnlyTheCurrentUsersQueue() throws InterruptedException {
        queue("ola", "Most", "O-1", "zdjecia/otwory/O-1");
        queue("ola", "Most", "S-2", null);
        queue("piotr", "Tunel", "O-9", "x");
        // Rows of other users are left out; a row with a null subdir ends with - [punkt], and the
        // one with a subdir gets a second, indented line.
        String expected = "• Most - O-1\n  - O-1\n• Most - S-2 - [punkt]";
        assertEquals(expected, queueText(open("ola"), expected));
    }

    @Test
    public void clearEmptiesTheQueue() throws InterruptedException {
        // An empty subdir is shown the same way as a null one.
        queue("ewa", "Most", "O-1", "");
        InfoActivity info = open("ewa");
        assertEquals("• Most - O-1 - [punkt]", queueText(info, "• Most - O-1 - [punkt]"));
        // Clearing goes through the same background read, so the view is polled again.
        info._clearQueueBtn.performClick();
        assertEquals(EMPTY, queueText(info, EMPTY));
    }

    @Test
    public void homeIconGoesBack() {
        InfoActivity info = open("ola");
        info._jumpToHome.performClick();
        // Pressing the home icon finishes the screen rather than starting one.
        assertTrue(info.isFinishing());
    }
}
