/*
 * Static helpers shared by the screens: toasts, a check on project names, conversions between
 * spinner positions and project type names, and a date picker that fills an EditText. The toasts
 * use AppController.appContext, so they work without an activity but only after the Application's
 * onCreate has set that context.
 */
package com.pr.itsolutions.geoaid.helper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.EditText;
import android.widget.Toast;

import com.pr.itsolutions.geoaid.app.AppController;

import common.DateFormats;
import common.ProjectConstants;

import java.util.Arrays;
import java.util.Calendar;

public class AppUtils {

    public static void showMessage(String message) {
        // LENGTH_SHORT for plain messages; showWarning below differs only in using LENGTH_LONG.
        Toast.makeText(AppController.appContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showWarning(String message) {
        Toast.makeText(AppController.appContext, message, Toast.LENGTH_LONG).show();
    }

    // The characters that a project name may not hold: " \ ' `
    public static boolean hasForbiddenChars(String text) {
        // matches needs the whole string to fit, hence .* on both sides; "Most `1`" matches,
        // "Most" does not.
        return text.matches(".*[\"\\\\'`].*");
    }

    public static String projectTypeAt(int position) {
        // position must lie in 0..4, and position 4 is the spinner hint, not a type; any other
        // value throws ArrayIndexOutOfBoundsException.
        return ProjectConstants.PROJECT_TYPES[position];
    }

    public static int projectTypePosition(String projectType) {
        // The reverse of projectTypeAt: "Odwierty" gives 0, and a name not in the list gives -1.
        return Arrays.asList(ProjectConstants.PROJECT_TYPES).indexOf(projectType);
    }

    // Opens a date picker on today's date; the picked date is written into the field.
    public static void pickDate(Activity activity, EditText field) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(activity, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // The picker's month is zero-based, like Calendar's, so year 2024, month 2, day 5
            // becomes 05.03.2024.
            picked.set(year, month, day);
            // get() gives this thread's own formatter, so the shared SimpleDateFormat is never
            // used by two threads at once.
            field.setText(DateFormats.DATE_FORMAT.get().format(picked.getTime()));
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
