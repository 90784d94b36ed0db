package app.series.ui.search;

import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

// Hides the soft keyboard once the view loses focus
public final class FocusHideKeyboardListener implements View.OnFocusChangeListener {
    public final SeriesNotesFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        e.n.b.m_2 fragment = this.fragment;
        int marker = SeriesNotesFragment.CLASS_MARKER;
        k.o.c.h_2.e(fragment, "this$0");
        // Acts only when focus is lost and fragment.u() is non-null. Gaining focus never touches
        // the keyboard.
        if (!hasFocus && fragment.u() != null) {
            e.n.b.p_2 activity = fragment.u();
            if (activity != null) {
                Window window = activity.getWindow();
                k.o.c.h_2.d(window, "activity.window");
                k.o.c.h_2.e(activity, "context");
                k.o.c.h_2.e(window, "window");
                View currentFocus = window.getCurrentFocus();
                k.o.c.h_2.e(activity, "context");
                // Without a focused view there is no window token to hide the keyboard from, so
                // nothing happens.
                if (currentFocus != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                    // getSystemService may return null. In that case the keyboard is left as it
                    // is.
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }
            }
        }
    }

    public FocusHideKeyboardListener(SeriesNotesFragment fragment) {
        this.fragment = fragment;
    }
}
