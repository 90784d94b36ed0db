/*
 * Runs under the Robolectric runner as a JUnit test but asserts nothing: it starts the StandIn
 * server, builds MainActivity, runs the pending main-looper work, and prints the fragment held in
 * R.id.fragment followed by the visible view tree. Output goes to standard out, one view per line,
 * indented by depth.
 */
package ru.ixtenix.oleg.series.time;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.ixtenix.oleg.series.time.ui.activity.MainActivity;

/**
 * The README's start command, not a test: runs App and MainActivity in their host here (Robolectric)
 * against the stand-in API server, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Started before the activity is built so App's clients use the printed URL.
        System.out.println("API stand-in: " + StandIn.start());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the queued main-looper work lets the printed tree include what the first
        // fragment adds after setup.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ", showing "
                + activity.getSupportFragmentManager().findFragmentById(R.id.fragment));
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Adds the view's resource entry name when it has an id, and the quoted text for a
        // TextView whose text is not empty.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView && ((TextView) view).length() > 0
                ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Children are printed two spaces deeper than their parent, in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
