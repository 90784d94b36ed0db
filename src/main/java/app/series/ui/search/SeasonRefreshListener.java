package app.series.ui.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SeasonRefreshListener implements SwipeRefreshLayout.h_2 {

    public SeasonRefreshListener(SeriesInfoFragment fragment) { this.fragment = fragment; }

    @Override
    public final void a() {
        final SeriesInfoFragment fragment = this.fragment;
        final int i = SeriesInfoFragment.DEFAULT_POSITION;
        // A pull-down starts three separate loads: series info, follow state and translations.
        fragment.loadSeriesInfo(false);
        fragment.toggleFollow(false);
        fragment.loadTranslations();
    }

    public final SeriesInfoFragment fragment;
}
