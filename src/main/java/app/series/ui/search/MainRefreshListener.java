package app.series.ui.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler that reloads the owning fragment's actors.
 */
public final class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public MainRefreshListener(ActorsFragment2 owner) { this.owner = owner; }

    @Override
    public final void onRefresh() {
        owner.loadActors(false);
    }

    public final ActorsFragment2 owner;
}
