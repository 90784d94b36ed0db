package app.series.ui.search;

import app.databinding.SeriesDetailBindingBase;
import app.model.series.episode.SeriesInfo;
import app.ui.decoration.ListState;

public final class ProgressStateConsumer implements h.a.o.c {
    public final SeriesInfoFragment owner;

    public ProgressStateConsumer(SeriesInfoFragment seriesInfoFragment) {
        this.owner = seriesInfoFragment;
    }

    @Override
    public final void a(Object o) {
        SeriesInfoFragment fragment = this.owner;
        k.o.c.h_2.e(fragment, "this$0");
        SeriesInfo current = fragment.seriesInfo;
        // show progress only while nothing has been loaded yet
        if (current != null) {
            k.o.c.h_2.c(current);
            // Once info with a nonzero lastUpdate exists, content stays visible during reloads and
            // only the swipe gesture is turned off.
            if (current.getLastUpdate() == 0L) {
                fragment.getBinding().setVisibleView(ListState.PROGRESS);
                ((SeriesDetailBindingBase) fragment.getBinding()).swipeRefresh.setRefreshing(false);
                fragment.getBinding().e();
            }
        } else {
            fragment.getBinding().setVisibleView(ListState.PROGRESS);
            ((SeriesDetailBindingBase) fragment.getBinding()).swipeRefresh.setRefreshing(false);
            fragment.getBinding().e();
        }
        ((SeriesDetailBindingBase) fragment.getBinding()).swipeRefresh.setEnabled(false);
    }
}
