/*
 * Hides the soft keyboard when a view loses focus. The listener keeps no state, so the one shared
 * instance can be attached to any number of views.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardFocusListener implements View.OnFocusChangeListener {
    public static final HideKeyboardFocusListener instance = new HideKeyboardFocusListener();

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing; only losing it acts.
        if (!hasFocus) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // The view's window token tells the input method manager which window's keyboard
                // to close.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
