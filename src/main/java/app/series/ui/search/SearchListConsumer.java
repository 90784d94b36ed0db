package app.series.ui.search;

import java.util.List;

import h.a.o.c;
import k.o.c.h_2;

/**
 * Replaces the episodes list contents in place, keeping the same list object.
 */
public final class SearchListConsumer implements c {

    public final SeriesInfoFragment fragment;

    public SearchListConsumer(SeriesInfoFragment seriesInfoFragment) {
        this.fragment = seriesInfoFragment;
    }

    @Override
    public final void a(Object obj) {
        SeriesInfoFragment seriesInfoFragment = this.fragment;
        List list = (List) obj;
        int i = SeriesInfoFragment.DEFAULT_POSITION;
        h_2.e(seriesInfoFragment, "this$0");
        seriesInfoFragment.episodes.clear();
        List episodes = seriesInfoFragment.episodes;
        h_2.d(list, "it");
        episodes.addAll(list);
        // Called after the list is filled, so it sees the new episodes.
        seriesInfoFragment.showGenres();
    }
}
