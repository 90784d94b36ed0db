/*
 * Receives a loaded actors list and replaces the fragment's actors with it, then asks the fragment
 * to show them.
 */
package app.series.ui.search;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ActorsListConsumer implements Consumer {

    public final SeriesInfoFragment fragment;

    public ActorsListConsumer(SeriesInfoFragment seriesInfoFragment) {
        this.fragment = seriesInfoFragment;
    }

    @Override
    public final void accept(Object value) {
        List list = (List) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Clearing before adding makes each emission replace the list; a null emission throws at
        // the check below, after the old actors are already gone.
        fragment.actors.clear();
        Intrinsics.checkNotNullExpressionValue(list, "it");
        fragment.actors.addAll(list);
        // Called after the list is filled, so it sees the new actors.
        fragment.showActors();
    }
}
