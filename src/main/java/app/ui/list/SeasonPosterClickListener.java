/*
 * Reports a tap on a season row's poster, kept apart from a tap on the row itself, to the series
 * list adapter's listener with the bound season.
 */
package app.ui.list;

import android.view.View;

import app.model.series.SeasonItem;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonPosterClickListener implements View.OnClickListener {

    public final SeriesListAdapter owner;

    public final SeriesListAdapter.SeasonViewHolder holder;

    public SeasonPosterClickListener(SeriesListAdapter owner, SeriesListAdapter.SeasonViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        SeriesListAdapter.SeriesActionListener listener = owner.getListener();
        if (listener != null) {
            SeasonItem item = holder.getBinding().itemModel;
            // A row tapped before an item is bound throws here rather than passing null on.
            Intrinsics.checkNotNull(item);
            listener.onSeasonPosterClick(item);
        }
    }
}
