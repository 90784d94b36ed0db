/*
 * Forwards a tap on an episode row to the adapter's action listener, passing the episode bound to
 * that row. With no listener set, the tap is ignored; the listener is read at tap time, not when
 * the row is created.
 */
package app.ui.list;

import android.view.View;

import app.model.series.EpisodeItem;

public final class EpisodeClickListener implements View.OnClickListener {
    public final SeriesListAdapter adapter;

    public final SeriesListAdapter.EpisodeViewHolder holder;



    public EpisodeClickListener(SeriesListAdapter adapter, SeriesListAdapter.EpisodeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        SeriesListAdapter.SeriesActionListener seriesActionListener = adapter.getListener();
        if (seriesActionListener != null) {
            EpisodeItem episode = holder.getBinding().mItem;
            assert episode != null;
            seriesActionListener.onEpisodeClick(episode);
        }
    }
}
