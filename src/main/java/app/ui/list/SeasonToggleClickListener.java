/*
 * Expands or collapses a season row when tapped and keeps at most one season expanded. The first
 * expand of an unloaded or failed season also asks the adapter's listener to load it. After either
 * change, the owning adapter rebuilds its displayed items from the seasons' flags.
 */
package app.ui.list;

import android.view.View;

import app.model.series.Season;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonToggleClickListener implements View.OnClickListener {

    public final SeasonsAdapter.SeasonViewHolder holder;

    public final SeasonsAdapter owner;

    public SeasonToggleClickListener(SeasonsAdapter.SeasonViewHolder holder, SeasonsAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        if (!holder.season.isExpanded()) {
            // a season in state 0 or 4 is requested before it is expanded
            if (holder.season.getLoadState() == Season.NOT_LOADED || holder.season.getLoadState() == Season.ERROR) {
                SeasonsAdapter.SeasonsListener listener = owner.listener;
                if (listener != null) {
                    listener.onSeasonClicked(holder.season);
                }
                holder.season.setLoadState(Season.LOADING);
            }
            // only one season stays expanded
            for (SeasonsAdapter.SeasonsItem item : owner.items) {
                if (item.type == 1) {
                    Season season = item.season;
                    Intrinsics.checkNotNull(season);
                    season.setExpanded(false);
                }
            }
            holder.season.setExpanded(true);
        } else {
            holder.season.setExpanded(false);
        }
        // Called in both branches so the list reflects the new flags.
        owner.updateItems();
    }
}
