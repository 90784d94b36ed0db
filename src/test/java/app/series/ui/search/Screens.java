package app.series.ui.search;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.permission.dialog.ConfirmationDialogFragment;
import app.series.load.ShowDataRemover;
import app.ui.decoration.ListState;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;
import ru.ixtenix.oleg.series.time.ui.activity.MainActivity;

/** Test support: drives the screens of MainActivity as a user would and waits for the stand-in server. */
public final class Screens {
    private Screens() {
    }

    /** App keeps SeriesManager and its database for the JVM: each test starts with no show followed or stored. */
    public static SeriesManager startClean() {
        SeriesManager manager = App.Companion.getSeriesManager();
        SeriesDatabase.instance = manager.database;
        for (long id : new long[] {910001, 910002, 910003}) {
            if (manager.isFollowing(id)) {
                manager.unfollow(id);
                await(() -> !manager.mDisposables.containsKey(id));
            }
            onIo(new ShowDataRemover(manager, id));
        }
        return manager;
    }

    /** Runs the main looper and its clock until done holds (background requests post their results to it). */
    public static void await(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 20_000;
        try {
            while (!done.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** Waits until the fragment container shows a resumed fragment of this type and returns it. */
    static <F extends Fragment> F awaitShown(MainActivity activity, Class<F> type) {
        await(() -> type.isInstance(shown(activity)) && shown(activity).isResumed());
        return type.cast(shown(activity));
    }

    /** Types the query into the search bar and waits for the search to end. */
    static SearchSeriesFragment search(MainActivity activity, String query) {
        SearchSeriesFragment search = awaitShown(activity, SearchSeriesFragment.class);
        // the bar's state is cleared here and set again when the answer is shown
        search.mSearchLayout.mState = null;
        search.mSearchLayout.queryInput.setText(query);
        await(() -> search.mSearchLayout.mState == ListState.CONTENT);
        return search;
    }

    /** Searches the show by this query, taps the first result and waits until its details are loaded. */
    static SeriesInfoFragment openShow(MainActivity activity, String query) {
        row(search(activity, query).getBinding().recyclerView, 0).performClick();
        SeriesInfoFragment info = awaitShown(activity, SeriesInfoFragment.class);
        await(() -> info.seriesInfo != null && info.seriesInfo.getId() == info.getSeriesId()
                && !info.actors.isEmpty() && !info.videos.isEmpty());
        return info;
    }

    /** Expands the season on the details screen and taps the episode's row. */
    static EpisodeInfoFragment openEpisode(MainActivity activity, SeriesInfoFragment info, String season, String episode) {
        RecyclerView seasons = info.getBinding().seasonsList;
        rowWith(seasons, season).performClick();
        await(() -> texts(layout(seasons)).contains(episode));
        rowWith(seasons, episode).performClick();
        return awaitShown(activity, EpisodeInfoFragment.class);
    }

    /** A user's tap on a switch. */
    static void press(CompoundButton button, boolean on) {
        button.setPressed(true);
        button.setChecked(on);
        button.setPressed(false);
    }

    /** Lays the list out and returns the view of the row at this position. */
    static View row(RecyclerView list, int position) {
        return layout(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out tall enough for all its rows. */
    public static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** The first row of the list whose texts hold this text. */
    static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** Waits for the stop-follow confirmation and answers it with OK or Cancel. */
    static void confirm(MainActivity activity, boolean ok) {
        String tag = ConfirmationDialogFragment.class.getCanonicalName();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        String button = activity.getString(ok ? R.string.btn_delete : R.string.btn_cancel);
        withText(dialog.requireDialog().getWindow().getDecorView(), button).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }

    /** The first visible TextView under view that shows exactly this text. */
    static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs a database call off the main thread (Room refuses the main thread, the test's thread) and returns its result. */
    public static <T> T onIo(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** All texts of the visible TextViews under view, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
