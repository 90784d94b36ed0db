/*
 * Saves the user's watched toggle for the shown episode: it updates the episode object at once and
 * launches a background task that stores the flag by show id, season number and episode number.
 */
package app.series.ui.search;

import android.widget.CompoundButton;

import java.util.Objects;

import app.series.load.UpdateEpisodeWatchedTask;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.model.series.episode.Episode;
import kotlin.jvm.internal.Intrinsics;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class WatchedToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final EpisodeInfoFragment owner;

    public WatchedToggleListener(EpisodeInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Changes not made by a press, and presses before an episode has loaded, are ignored.
        if (compoundButton.isPressed() && owner.episode != null) {
            Episode episode = owner.episode;
            Intrinsics.checkNotNull(episode);
            // The in-memory flag changes first, so the screen's episode agrees with the switch
            // before the task finishes.
            episode.setWatched(isChecked);
            SeriesManager manager = App.Companion.getSeriesManager();
            long showId = owner.getShowId();
            int seasonNumber = owner.getSeasonNumber();
            int episodeNumber = owner.getEpisodeNumber();
            // Each toggle launches in a new coroutine scope and the job isn't kept, so nothing
            // here waits for or reports the save.
            Objects.requireNonNull(manager);
            // Stores the watched flag in the background
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateEpisodeWatchedTask(showId, seasonNumber, episodeNumber, isChecked, null));
        }
    }
}
