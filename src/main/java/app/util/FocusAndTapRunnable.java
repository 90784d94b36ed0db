/*
 * Runnable that focuses a view, sends it a synthetic touch down and up at its top-left corner, and
 * for text fields moves the cursor to the end of the text.
 */
package app.util;

import android.os.SystemClock;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class FocusAndTapRunnable implements Runnable {
    public final View view;

    public FocusAndTapRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.requestFocus();

        // Tap a spot
        long eventTime = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(
                eventTime, eventTime, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The up event is stamped 500 ms after the down, so the pair reads as a press held for
        // half a second.
        view.dispatchTouchEvent(MotionEvent.obtain(
                eventTime, eventTime + 500, MotionEvent.ACTION_UP, 0, 0, 0));

        // Place the cursor at the end of the text
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            Editable text = editText.getText();
            // A null text puts the cursor at position 0, the same as an empty field.
            editText.setSelection(text == null ? 0 : text.length());
        }
    }
}
