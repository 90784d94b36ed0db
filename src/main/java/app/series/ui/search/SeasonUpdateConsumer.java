package app.series.ui.search;

import androidx.appcompat.widget.SwitchCompat;

import app.databinding.SeriesDetailBindingBase;
import app.model.series.episode.SeriesInfo;
import app.ui.decoration.ListState;

public final class SeasonUpdateConsumer implements h.a.o.c {
    public final SeriesInfoFragment owner;

    public SeasonUpdateConsumer(SeriesInfoFragment seriesInfoFragment) {
        this.owner = seriesInfoFragment;
    }

    @Override
    public final void a(Object o) {
        SeriesInfoFragment fragment = this.owner;
        SeriesInfo seriesInfo = (SeriesInfo) o;
        k.o.c.h_2.e(fragment, "this$0");
        // Emissions with lastUpdate 0 are ignored, in line with ProgressStateConsumer, which keeps
        // progress shown for that value.
        if (seriesInfo.getLastUpdate() != 0L) {
            SeriesInfo current = fragment.seriesInfo;
            // reload only when another series arrived
            boolean changed;
            // The first emission, with no current info, also counts as a change, so content loads
            // once.
            if (current != null) {
                k.o.c.h_2.c(current);
                changed = !k.o.c.h_2.a(current.getSeriesId(), seriesInfo.getSeriesId());
            } else {
                changed = true;
            }
            fragment.seriesInfo = seriesInfo;
            fragment.setTitle(seriesInfo.getName());
            ((SeriesDetailBindingBase) fragment.getBinding()).followSwitch.setVisibility(8);
            SwitchCompat followSwitch = ((SeriesDetailBindingBase) fragment.getBinding()).followSwitch;
            SeriesInfo updated = fragment.seriesInfo;
            k.o.c.h_2.c(updated);
            followSwitch.setChecked(updated.followed);
            ((SeriesDetailBindingBase) fragment.getBinding()).followSwitch.setVisibility(0);
            fragment.getBinding().setSeriesInfo(fragment.seriesInfo);
            ((SeriesDetailBindingBase) fragment.getBinding()).swipeRefresh.setRefreshing(false);
            ((SeriesDetailBindingBase) fragment.getBinding()).swipeRefresh.setEnabled(true);
            fragment.getBinding().setVisibleView(ListState.CONTENT);
            fragment.getBinding().e();
            // Runs after e() has flushed the bindings, and only for a new series id, so a refresh
            // of the same series does not reload content.
            if (changed) {
                fragment.reloadContent();
            }
        }
    }
}
