/*
 * Forwards a tap on an episode row to the owning adapter's listener with that row's episode; with
 * no listener set the tap is dropped.
 */
package app.ui.list;

import android.view.View;

public final class SeasonEpisodeClickListener implements View.OnClickListener {

    public final SeasonsAdapter owner;

    public final SeasonsAdapter.EpisodeViewHolder holder;

    public SeasonEpisodeClickListener(SeasonsAdapter owner, SeasonsAdapter.EpisodeViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        SeasonsAdapter.SeasonsListener listener = owner.listener;
        if (listener != null) {
            listener.onEpisodeClicked(holder.episode);
        }
    }
}
