package app.series.ui.search;

import app.model.series.Season;

public final class SeasonErrorConsumer implements h.a.o.c {

    public SeasonErrorConsumer(Season season, SeriesInfoFragment fragment) {
        this.season = season;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        Season season = this.season;
        SeriesInfoFragment fragment = this.fragment;
        Throwable err = (Throwable) obj;
        int i = SeriesInfoFragment.DEFAULT_POSITION;
        err.printStackTrace();
        // Only the load state changes. Episodes already held by the season are kept.
        season.setLoadState(4);
        fragment.seasonAdapter.r();
    }

    public final Season season;
    public final SeriesInfoFragment fragment;
}
