package app.series.ui.search;

import app.model.series.episode.SeriesInfo;
import app.ui.decoration.ListState;

public final class ProgressStateConsumer implements io.reactivex.functions.Consumer {
    public final SeriesInfoFragment fragment;

    public ProgressStateConsumer(SeriesInfoFragment seriesInfoFragment) {
        this.fragment = seriesInfoFragment;
    }

    @Override
    public final void accept(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        SeriesInfo current = fragment.seriesInfo;
        // show progress only while nothing has been loaded yet
        if (current != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(current);
            // Once info with a nonzero id exists, content stays visible during reloads and
            // only the swipe gesture is turned off.
            if (current.getId() == 0L) {
                fragment.getBinding().setState(ListState.PROGRESS);
                fragment.getBinding().refreshLayout.setRefreshing(false);
                fragment.getBinding().executePendingBindings();
            }
        } else {
            fragment.getBinding().setState(ListState.PROGRESS);
            fragment.getBinding().refreshLayout.setRefreshing(false);
            fragment.getBinding().executePendingBindings();
        }
        fragment.getBinding().refreshLayout.setEnabled(false);
    }
}
