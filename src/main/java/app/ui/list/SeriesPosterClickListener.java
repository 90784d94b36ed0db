/*
 * Reports a tap on a series row's poster, kept apart from a tap on the row itself, to the series
 * adapter's listener with that row's series.
 */
package app.ui.list;

import android.view.View;

import app.model.series.SeriesItem;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesPosterClickListener implements View.OnClickListener {

    public final SeriesAdapter owner;

    public final SeriesAdapter.SeriesViewHolder holder;

    public SeriesPosterClickListener(SeriesAdapter owner, SeriesAdapter.SeriesViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        SeriesAdapter.SeriesItemListeners listener = owner.getListener();
        if (listener != null) {
            SeriesItem item = holder.getMBinding().model;
            // Throws if the row's binding holds no model yet, so the listener never receives null.
            Intrinsics.checkNotNull(item);
            listener.onPosterClick(item);
        }
    }
}
