/*
 * A touch listener that hides the soft keyboard and clears focus from whichever view holds focus
 * in the notes fragment's activity.
 */
package app.series.ui.search;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardListener implements View.OnTouchListener {

    public final SeriesNotesFragment fragment;

    public HideKeyboardListener(SeriesNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Activity activity = fragment.getActivity();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            if (inputManager != null)
                inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            currentFocus.clearFocus();
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles scrolling
        // and clicks as usual.
        return false;
    }
}
