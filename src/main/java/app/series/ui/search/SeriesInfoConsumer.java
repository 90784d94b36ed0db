package app.series.ui.search;

import android.view.View;

import app.model.series.episode.SeriesInfo;
import app.ui.decoration.ListState;

public final class SeriesInfoConsumer implements io.reactivex.functions.Consumer {
    public final SeriesInfoFragment fragment;

    public SeriesInfoConsumer(SeriesInfoFragment seriesInfoFragment) {
        this.fragment = seriesInfoFragment;
    }

    @Override
    public final void accept(Object value) {
        SeriesInfo seriesInfo = (SeriesInfo) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Emissions with id 0 are ignored, in line with ProgressStateConsumer, which keeps
        // progress shown for that value.
        if (seriesInfo.getId() != 0L) {
            SeriesInfo current = fragment.seriesInfo;
            // reload only when another series arrived
            boolean changed;
            // The first emission, with no current info, also counts as a change, so content loads
            // once.
            if (current != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNull(current);
                changed = !kotlin.jvm.internal.Intrinsics.areEqual(current.getId(), seriesInfo.getId());
            } else {
                changed = true;
            }
            fragment.seriesInfo = seriesInfo;
            fragment.getBinding().setTitle(seriesInfo.getName());
            fragment.getBinding().followSwitch.setVisibility(View.GONE);
            SeriesInfo updated = fragment.seriesInfo;
            kotlin.jvm.internal.Intrinsics.checkNotNull(updated);
            fragment.getBinding().followSwitch.setChecked(updated.follow);
            fragment.getBinding().followSwitch.setVisibility(View.VISIBLE);
            fragment.getBinding().setSeries(fragment.seriesInfo);
            fragment.getBinding().refreshLayout.setRefreshing(false);
            fragment.getBinding().refreshLayout.setEnabled(true);
            fragment.getBinding().setState(ListState.CONTENT);
            fragment.getBinding().executePendingBindings();
            // Runs after executePendingBindings() has flushed the bindings, and only for a new
            // series id, so a refresh of the same series does not reload content.
            if (changed) {
                fragment.loadPoster();
                fragment.updateSeasons(fragment.seriesInfo.getSeasons());
            }
        }
    }
}
