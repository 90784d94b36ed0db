/*
 * Handles a failed actors load by printing the error. With an empty adapter it sets the full ERROR
 * state; otherwise it passes the error to owner.showError. It then stops and re-enables
 * pull-to-refresh.
 */
package app.series.ui.search;

import app.ui.decoration.ListState;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {

    public ErrorConsumer(SeriesActorsFragment owner) { this.owner = owner; }

    @Override
    public final void accept(Object value) {
        Throwable err = (Throwable) value;
        err.printStackTrace();
        if (owner.getAdapter().isEmpty()) {
            owner.getBinding().setState(ListState.ERROR);
        } else {
            owner.showError(err);
        }
        owner.getBinding().refreshLayout.setRefreshing(false);
        owner.getBinding().refreshLayout.setEnabled(true);
    }

    public final SeriesActorsFragment owner;
}
