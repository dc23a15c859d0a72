/*
 * Lets a screen drop text input focus when the user presses elsewhere: handleTouch is given each
 * touch event and acts only on a press outside the focused EditText.
 */
package com.pr.itsolutions.geoaid.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class TouchKeyboardHelper {

    // A press outside the focused text field takes the focus from it and hides the soft keyboard.
    public static void handleTouch(Activity activity, MotionEvent event) {
        View focused = activity.getCurrentFocus();
        // Moves and releases are ignored, as are presses while no EditText holds focus.
        if (event.getAction() != MotionEvent.ACTION_DOWN || !(focused instanceof EditText)) {
            return;
        }
        Rect bounds = new Rect();
        // getGlobalVisibleRect gives screen coordinates, the same space as getRawX/getRawY, so the
        // two can be compared directly.
        focused.getGlobalVisibleRect(bounds);
        if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            focused.clearFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden by the field's window token, taken from the field that has
            // just lost focus.
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
