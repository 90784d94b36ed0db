package app.series.ui.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import k.o.c.h_2;

/**
 * Swipe-to-refresh reloads the episode with false as the argument.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final EpisodeInfoFragment owner;

    public RefreshListener(EpisodeInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        EpisodeInfoFragment episodeInfoFragment = this.owner;
        EpisodeInfoFragment.Companion companion = EpisodeInfoFragment.Companion;
        h_2.e(episodeInfoFragment, "this$0");
        episodeInfoFragment.loadEpisodeInfo(false);
    }
}
