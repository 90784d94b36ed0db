/*
 * Holds its fragment and passes each swipe-to-refresh gesture on to it.
 */
package app.series.ui.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler that reloads the owning fragment's actors.
 */
public final class ActorsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public ActorsRefreshListener(SeriesActorsFragment owner) { this.owner = owner; }

    @Override
    public final void onRefresh() {
        // false skips the cache and fetches from the server.
        owner.loadActors(false);
    }

    public final SeriesActorsFragment owner;
}
