/*
 * Focus-change listener tied to a SeriesNotesFragment. When focus is lost, it finds the view that
 * currently holds focus in the fragment activity's window. It then asks the system
 * InputMethodManager to hide the soft input for that view's window token.
 */
package app.series.ui.search;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

// Hides the soft keyboard once the view loses focus
public final class FocusHideKeyboardListener implements View.OnFocusChangeListener {
    public final SeriesNotesFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Acts only when focus is lost and fragment.getActivity() is non-null. Gaining focus never touches
        // the keyboard.
        if (!hasFocus && fragment.getActivity() != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                Intrinsics.checkNotNullExpressionValue(window, "activity.window");
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullParameter(window, "window");
                // The focused view is looked up from the window rather than taken from the view
                // argument. If nothing holds focus there is no window token, so nothing is hidden.
                View currentFocus = window.getCurrentFocus();
                Intrinsics.checkNotNullParameter(activity, "context");
                if (currentFocus != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        // Flags value 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS.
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
