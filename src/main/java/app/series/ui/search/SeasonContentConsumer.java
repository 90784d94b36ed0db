package app.series.ui.search;

import java.util.Collection;
import java.util.List;

import app.model.series.Season;

public final class SeasonContentConsumer implements io.reactivex.functions.Consumer {

    public SeasonContentConsumer(Season season, SeriesInfoFragment fragment) {
        this.season = season;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        Collection episodes = (List) value;
        // The state is taken from the new list before replacing the episodes. An empty result sets
        // EMPTY and a non-empty one sets LOADED.
        season.setLoadState(!episodes.isEmpty() ? Season.LOADED : Season.EMPTY);
        // Clearing first replaces the episodes instead of appending. Loading 3 episodes twice
        // still leaves 3.
        season.getEpisodes().clear();
        season.getEpisodes().addAll(episodes);
        fragment.seasonsAdapter.updateItems();
    }

    public final Season season;
    public final SeriesInfoFragment fragment;
}
