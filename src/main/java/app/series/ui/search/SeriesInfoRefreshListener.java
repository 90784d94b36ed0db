package app.series.ui.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SeriesInfoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public SeriesInfoRefreshListener(SeriesInfoFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onRefresh() {
        // A pull-down starts three separate loads from the server: series info, actors and
        // translations.
        fragment.loadSeriesInfo(false);
        fragment.loadActors(false);
        fragment.loadTranslations();
    }

    public final SeriesInfoFragment fragment;
}
