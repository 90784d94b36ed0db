package app.series.ui.search;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Replaces the episodes list contents in place, keeping the same list object.
 */
public final class SearchListConsumer implements Consumer {

    public final SeriesInfoFragment fragment;

    public SearchListConsumer(SeriesInfoFragment seriesInfoFragment) {
        this.fragment = seriesInfoFragment;
    }

    @Override
    public final void accept(Object obj) {
        SeriesInfoFragment seriesInfoFragment = this.fragment;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(seriesInfoFragment, "this$0");
        seriesInfoFragment.actors.clear();
        List episodes = seriesInfoFragment.actors;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        episodes.addAll(list);
        // Called after the list is filled, so it sees the new episodes.
        seriesInfoFragment.showActors();
    }
}
