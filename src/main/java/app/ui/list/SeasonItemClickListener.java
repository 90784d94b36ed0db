/*
 * Reports a tap on a season row of the series list to the adapter's listener, passing the season
 * bound to that row.
 */
package app.ui.list;

import android.view.View;

import app.model.series.SeasonItem;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonItemClickListener implements View.OnClickListener {

    public final SeriesListAdapter owner;

    public final SeriesListAdapter.SeasonViewHolder holder;

    public SeasonItemClickListener(SeriesListAdapter owner, SeriesListAdapter.SeasonViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        SeriesListAdapter.SeriesActionListener listener = owner.getListener();
        if (listener != null) {
            SeasonItem item = holder.getBinding().itemModel;
            // The row must have a bound item by the time it is tapped; a null item throws here
            // instead of reaching the listener.
            Intrinsics.checkNotNull(item);
            listener.onSeasonClick(item);
        }
    }
}
