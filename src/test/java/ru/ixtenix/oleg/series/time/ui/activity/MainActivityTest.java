/*
 * Launches MainActivity under Robolectric with no show followed and checks the start screen. After
 * setup and an idle main looper, a SearchSeriesFragment fills the fragment container, one
 * back-stack entry deep. Going back pops it and removes the up arrow from the action bar. Each
 * test closes its controller through try-with-resources.
 */
package ru.ixtenix.oleg.series.time.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.series.ui.search.SearchSeriesFragment;
import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.StandIn;

/** The app's start: App and MainActivity against the stand-in server, with nothing followed. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Test
    public void startOpensSearchInTheFragmentContainer() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Idling runs the fragment transactions posted during start, so the search fragment is
            // attached before it is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            MainActivity activity = controller.get();

            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
            assertTrue(String.valueOf(shown), shown instanceof SearchSeriesFragment);
            // Checking the view's parent shows the fragment's view actually sits in the container,
            // not only that a fragment is registered under that id.
            assertSame(activity.findViewById(R.id.fragment), shown.requireView().getParent());
        }
    }

    @Test
    public void upArrowFollowsTheBackStack() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            MainActivity activity = controller.get();
            ActionBar bar = activity.getSupportActionBar();

            // search was opened on top of MainFragment
            assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
            // The up arrow is on while a back-stack entry exists, and the second test expects it
            // to go away once the stack is empty.
            assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

            activity.getOnBackPressedDispatcher().onBackPressed();
            // Idling lets the pop and whatever reacts to it run before the back-stack count and
            // display options are read.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
            assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        }
    }
}
