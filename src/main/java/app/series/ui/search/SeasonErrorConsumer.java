/*
 * When one season's episode load fails, it prints the error, marks that season ERROR and asks the
 * fragment's seasons adapter to update its items.
 */
package app.series.ui.search;

import app.model.series.Season;

public final class SeasonErrorConsumer implements io.reactivex.functions.Consumer {

    public SeasonErrorConsumer(Season season, SeriesInfoFragment fragment) {
        this.season = season;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        Throwable err = (Throwable) value;
        err.printStackTrace();
        season.setLoadState(Season.ERROR);
        fragment.seasonsAdapter.updateItems();
    }

    public final Season season;
    public final SeriesInfoFragment fragment;
}
