/*
 * Consumer run as a season reload starts: it marks the captured season LOADING and asks the
 * fragment's seasons adapter to refresh, so the new state shows.
 */
package app.series.ui.search;

import app.model.series.Season;

public final class SeasonRefreshConsumer implements io.reactivex.functions.Consumer {
    public final Season season;
    public final SeriesInfoFragment fragment;

    public SeasonRefreshConsumer(Season season, SeriesInfoFragment seriesInfoFragment) {
        this.season = season;
        this.fragment = seriesInfoFragment;
    }

    @Override
    public final void accept(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(season, "$season");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The emitted value is ignored; only the captured season changes.
        season.setLoadState(Season.LOADING);
        fragment.seasonsAdapter.updateItems();
    }
}
