package app.series.ui.search;

import app.ui.decoration.ListState;

public final class LoadingConsumer implements io.reactivex.functions.Consumer {

    public LoadingConsumer(SeriesActorsFragment owner, boolean silentLoad) {
        this.owner = owner;
        this.silentLoad = silentLoad;
    }

    @Override
    public final void accept(Object value) {
        // The full progress view replaces the list only when there is nothing to show and
        // silentLoad is false. The swipe spinner is then hidden.
        if (owner.getAdapter().isEmpty() && !silentLoad) {
            owner.getBinding().setState(ListState.PROGRESS);
            owner.getBinding().refreshLayout.setRefreshing(false);
            owner.getBinding().executePendingBindings();
        }
        owner.getBinding().refreshLayout.setEnabled(false);
    }

    public final SeriesActorsFragment owner;
    public final boolean silentLoad;
}
