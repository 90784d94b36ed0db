/*
 * Forwards a tap on a search result row to the adapter's listener, passing the bound series. With
 * no listener set, the tap does nothing; the listener is read at tap time, not when the row is
 * created.
 */
package app.ui.list;

import android.view.View;

import app.model.series.episode.SeriesSearchItem;

public final class SeriesClickListener implements View.OnClickListener {
    public final SeriesSearchAdapter adapter;

    public final SeriesSearchAdapter.SeriesViewHolder holder;

    public SeriesClickListener(SeriesSearchAdapter adapter, SeriesSearchAdapter.SeriesViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        SeriesSearchAdapter.SeriesActionListener seriesActionListener = adapter.listener;
        if (seriesActionListener != null) {
            SeriesSearchItem seriesInfo = holder.binding.seriesInfo;
            assert seriesInfo != null;
            seriesActionListener.onSeriesClicked(seriesInfo);

        }
    }

}
