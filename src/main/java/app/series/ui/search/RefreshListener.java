/*
 * Reloads the episode when the user pulls to refresh, by calling the fragment's loader with false;
 * the episode result and error consumers stop the indicator.
 */
package app.series.ui.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final EpisodeInfoFragment owner;

    public RefreshListener(EpisodeInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.loadEpisodeInfo(false);
    }
}
