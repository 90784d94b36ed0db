package app.ui.list;

import android.view.View;

import app.model.series.Season;

import kotlin.jvm.internal.Intrinsics;

/**
 * Expands a collapsed season and collapses an expanded one, then rebuilds the adapter's rows.
 */
public final class SeasonToggleClickListener implements View.OnClickListener {

    public final SeasonsAdapter.SeasonViewHolder holder;

    public final SeasonsAdapter owner;

    public SeasonToggleClickListener(SeasonsAdapter.SeasonViewHolder holder, SeasonsAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        if (!holder.mSeason.isExpanded()) {
            // a season in state 0 or 4 is requested before it is expanded
            if (holder.mSeason.getState() == 0 || holder.mSeason.getState() == 4) {
                SeasonsAdapter.ItemClickListener listener = owner.listener;
                if (listener != null) {
                    listener.onSeasonLoad(holder.mSeason);
                }
                // Set even with no listener, so the season is not requested again on the next
                // expand.
                holder.mSeason.setState(1);
            }
            // only one season stays expanded
            for (SeasonsAdapter.SeasonListItem item : owner.items) {
                if (item.type == 1) {
                    Season season = item.season;
                    // Rows of type 1 must carry a season, or this throws.
                    Intrinsics.checkNotNull(season);
                    season.setExpanded(false);
                }
            }
            holder.mSeason.setExpanded(true);
        } else {
            holder.mSeason.setExpanded(false);
        }
        // Runs on both branches so the rows match the new expanded flags.
        owner.refreshItems();
    }
}
