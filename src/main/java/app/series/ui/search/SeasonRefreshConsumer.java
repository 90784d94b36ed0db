package app.series.ui.search;

import app.model.series.Season;

public final class SeasonRefreshConsumer implements h.a.o.c {
    public final Season season;
    public final SeriesInfoFragment fragment;

    public SeasonRefreshConsumer(Season season, SeriesInfoFragment seriesInfoFragment) {
        this.season = season;
        this.fragment = seriesInfoFragment;
    }

    @Override
    public final void a(Object o) {
        Season season = this.season;
        SeriesInfoFragment fragment = this.fragment;
        k.o.c.h_2.e(season, "$season");
        k.o.c.h_2.e(fragment, "this$0");
        season.setLoadState(1);
        fragment.seasonAdapter.refresh();
    }
}
