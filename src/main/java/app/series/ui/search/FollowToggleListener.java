package app.series.ui.search;

import android.widget.CompoundButton;

import java.util.Objects;

import app.series.load.UpdateEpisodeWatchedTask;
import app.model.series.episode.Episode;
import k.o.c.h_2;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;

/**
 * Handles the watched switch on the episode screen.
 */
public final class FollowToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final EpisodeInfoFragment owner;

    public FollowToggleListener(EpisodeInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EpisodeInfoFragment episodeInfoFragment = this.owner;
        EpisodeInfoFragment.Companion companion = EpisodeInfoFragment.Companion;
        h_2.e(episodeInfoFragment, "this$0");
        // isPressed skips changes not made by a touch. With no episode loaded, nothing is changed
        // or stored.
        if (compoundButton.isPressed() && episodeInfoFragment.episode != null) {
            Episode episode = episodeInfoFragment.episode;
            h_2.c(episode);
            // The in-memory episode is updated too, so a later reload keeps this flag through the
            // result consumer.
            episode.setWatched(isChecked);
            SeriesManager manager = App.companion.getSeriesManager();
            long showId = episodeInfoFragment.showId;
            int seasonNumber = episodeInfoFragment.seasonNumber;
            int episodeNumber = episodeInfoFragment.episodeNumber;
            Objects.requireNonNull(manager);
            l.a.h0 dispatchers = l.a.h0.a;
            // Stores the watched flag in the background
            g.a.a.a.n_2.K(g.a.a.a.n_2.a(l.a.h0.c), null, null, new UpdateEpisodeWatchedTask(showId, seasonNumber, episodeNumber, isChecked, null), 3, null);
        }
    }
}
