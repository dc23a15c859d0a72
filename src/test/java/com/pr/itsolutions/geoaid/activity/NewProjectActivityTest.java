/*
 * Robolectric tests for NewProjectActivity: a new project is saved and opened, bad input is
 * refused with toasts, a stored project is edited, an unknown id leads to the project list, and
 * the norm button, date picker, touch handling and back press are checked. signIn stores the user
 * and licence before each test; database reads and writes go through offMainThread.
 */
package com.pr.itsolutions.geoaid.activity;

import static common.ProjectConstants.EXTRA_PROJECT_ID;
import static common.ProjectConstants.EXTRA_PROJECT_NAME;
import static common.ProjectConstants.EXTRA_PROJECT_TYPE;
import static common.ProjectConstants.NO_PROJECT_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.pr.itsolutions.geoaid.helper.AppSettings;
import com.pr.itsolutions.geoaid.helper.RoomDBInstance;
import com.pr.itsolutions.geoaid.types.Project;

import common.DateFormats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class NewProjectActivityTest {

    @Before
    public void signIn() {
        // The form copies this user and licence into every project it saves.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(AppSettings.USER, "jan").putString(AppSettings.LICENCE, "L-7").commit();
    }

    private static NewProjectActivity open(Intent intent) {
        return Robolectric.buildActivity(NewProjectActivity.class, intent).setup().get();
    }

    // Room refuses the main thread, which is the test's own thread under Robolectric.
    private static <T> T offMainThread(Callable<T> call) throws Exception {
        // A single-thread executor; get() blocks until the call finishes and rethrows its failure
        // wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static Project stored(long id) throws Exception {
        // get(0) throws when no row has that id, failing the test.
        return offMainThread(() -> RoomDBInstance.getInstance().projectDao().getProject(id)).get(0);
    }

    private static Intent started(NewProjectActivity form, Class<?> screen) {
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Every path that leaves the form also finishes it.
        assertTrue(form.isFinishing());
        return intent;
    }

    @Test
    public void savesANewProjectAndOpensIt() throws Exception {
        NewProjectActivity form = open(new Intent());
        // The spaces are trimmed on save: the Intent and the row both carry Most.
        form.nazwaET.setText(" Most ");
        // Position 0 is Odwierty, the one type for which the norm button works.
        form.projectTypeSpinner.setSelection(0);
        form.inwestorET.setText("Inwestor");
        form.zleceniodawcaET.setText("Klient");
        form.rejonET.setText("Rejon");
        form.miejscowoscET.setText("Miasto");
        form.gminaET.setText("Gmina");
        form.powiatED.setText("Powiat");
        form.DataET.setText("01.02.2025");
        // One click moves the norm from PN to ISO, hence p.iso is true below.
        form.changeNorm.performClick();
        form.projectSave.performClick();

        Intent intent = started(form, ProjectActivity.class);
        assertEquals("Most", intent.getStringExtra(EXTRA_PROJECT_NAME));
        assertEquals("Odwierty", intent.getStringExtra(EXTRA_PROJECT_TYPE));
        Project p = stored(intent.getLongExtra(EXTRA_PROJECT_ID, NO_PROJECT_ID));
        // user and licence are not form fields; they come from the preferences set in signIn.
        assertEquals(Arrays.asList("Most", "jan", "Inwestor", "Klient", "Rejon", "Miasto", "Gmina", "Powiat", "01.02.2025", "L-7", "Odwierty"),
                Arrays.asList(p.nazwa, p.user, p.inwestor, p.zleceniodawca, p.rejon, p.miasto, p.gmina, p.powiat, p.projectDate, p.licence, p.projectType));
        assertTrue(p.iso);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void saveButtonTextIsSizedToTheButtonInPixels() {
        NewProjectActivity form = open(new Intent());
        // Running the looper lets layout give the button its height.
        shadowOf(Looper.getMainLooper()).idle();
        int height = form.projectSave.getHeight();
        assertTrue(height > 0);
        // The text size is 45% of the button height, e.g. a 100 px button gets 45 px text, within
        // 0.5.
        assertEquals((int) (height * 0.45), form.projectSave.getTextSize(), 0.5f);
    }

    @Test
    public void refusesBadNamesAndAMissingType() {
        NewProjectActivity form = open(new Intent());
        // The checks run in this order: a blank name, one of the forbidden characters, the (g)
        // ending, and finally a valid name with the spinner still on its hint.
        String[][] refusals = {
                {" \n ", "Proszę podać nazwę projektu!"},
                {"Most `1`", "Nazwa projektu nie może zawierać znaków \" , ' oraz `"},
                {"Most (g)", "Końcówka nazwy(g) jest zarezerwowana dla projektów grupowych."},
                {"Most", "Brak typu badania"},
        };
        for (String[] refusal : refusals) {
            form.nazwaET.setText(refusal[0]);
            form.projectSave.performClick();
            assertEquals(refusal[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused saves started a screen or finished the form.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void editsAStoredProjectWithNameTypeAndNormLocked() throws Exception {
        // Stored with iso true, so the form should show ISO.
        Project project = new Project("Tunel", "jan", "Stary", "K", "R", "M", "G", "P", "03.04.2024", "L-7", "Odwierty", "", true, null, null);
        long id = offMainThread(() -> RoomDBInstance.getInstance().projectDao().insertProject(project));
        NewProjectActivity form = open(new Intent().putExtra(EXTRA_PROJECT_ID, id));
        // The stored project is loaded off the main thread; running the looper delivers it to the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stary", form.inwestorET.getText().toString());
        assertEquals("ISO", form.changeNorm.getText().toString());
        // In edit mode name, type and norm cannot be changed; only the other fields can.
        assertFalse(form.nazwaET.isEnabled() || form.projectTypeSpinner.isEnabled() || form.changeNorm.isClickable());

        form.inwestorET.setText("Nowy");
        form.projectSave.performClick();

        // Editing reuses the same id instead of inserting a new row.
        assertEquals(id, started(form, ProjectActivity.class).getLongExtra(EXTRA_PROJECT_ID, NO_PROJECT_ID));
        Project updated = stored(id);
        assertEquals("Nowy", updated.inwestor);
        // The name is unchanged because its field is disabled.
        assertEquals("Tunel", updated.nazwa);
    }

    @Test
    public void unknownProjectIdOpensTheProjectList() {
        // No row has this id, so loading fails.
        NewProjectActivity form = open(new Intent().putExtra(EXTRA_PROJECT_ID, 987654L));
        assertEquals("Błąd podczas pozyskiwania projektu", ShadowToast.getTextOfLatestToast());
        started(form, ProjectsSelector.class);
    }

    @Test
    public void normTogglesOnlyForBoreholesAndTheDatePickerWritesTheDate() {
        NewProjectActivity form = open(new Intent());
        // A new form starts on today's date in the shared format.
        assertEquals(DateFormats.DATE_FORMAT.get().format(new Date()), form.DataET.getText().toString());
        form.projectTypeSpinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.changeNorm.isClickable());
        form.changeNorm.performClick();
        assertEquals("ISO", form.changeNorm.getText().toString());
        form.changeNorm.performClick();
        assertEquals("PN", form.changeNorm.getText().toString());
        form.projectTypeSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Any type other than position 0 makes the norm button unclickable.
        assertFalse(form.changeNorm.isClickable());

        form.DataET.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is zero-based and means March, hence 05.03.2024 below.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05.03.2024", form.DataET.getText().toString());
    }

    @Test
    public void touchOutsideTheFieldHidesTheKeyboardAndBackOpensMain() {
        NewProjectActivity form = open(new Intent());
        InputMethodManager keyboard = (InputMethodManager) form.getSystemService(Context.INPUT_METHOD_SERVICE);
        form.inwestorET.requestFocus();
        shadowOf(form).setCurrentFocus(form.inwestorET); // Robolectric's window does not track it
        keyboard.showSoftInput(form.inwestorET, 0);
        int[] at = new int[2];
        form.inwestorET.getLocationOnScreen(at);
        // A press one pixel inside the field's corner lies within its bounds and keeps focus.
        form.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        assertTrue(form.inwestorET.hasFocus());
        // Five pixels above the field's top edge lies outside it, so focus is cleared and the
        // keyboard hidden.
        form.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] - 5, 0));
        assertFalse(form.inwestorET.hasFocus());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // Back opens MainActivity and finishes the form.
        form.onBackPressed();
        started(form, MainActivity.class);
    }
}
