/*
 * Retries loading a season from its loading row. A tap forwards the season to the adapter's
 * listener and marks it as loading, and taps in any other state are ignored.
 */
package app.ui.list;

import android.view.View;

import app.model.series.Season;

public final class SeasonClickListener implements View.OnClickListener {

    public final SeasonsAdapter.LoadingViewHolder holder;

    public final SeasonsAdapter owner;

    public SeasonClickListener(SeasonsAdapter.LoadingViewHolder holder, SeasonsAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        // only a season in state 4 is loaded again; it then moves to state 1
        if (holder.season.getLoadState() == Season.ERROR) {
            SeasonsAdapter.SeasonsListener listener = owner.listener;
            if (listener != null) {
                listener.onSeasonClicked(holder.season);
            }
            // The state changes even when no listener is set, so further taps on this row do
            // nothing.
            holder.season.setLoadState(Season.LOADING);
        }
    }
}
