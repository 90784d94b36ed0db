/*
 * Handles a failed series info load: prints the error, picks whole-view ERROR or showError, then
 * stops the refresh spinner and re-enables pull-to-refresh.
 */
package app.series.ui.search;

import app.model.series.episode.SeriesInfo;
import app.ui.decoration.ListState;

public final class SeriesInfoErrorConsumer implements io.reactivex.functions.Consumer {

    public SeriesInfoErrorConsumer(SeriesInfoFragment fragment) { this.fragment = fragment; }

    @Override
    public final void accept(Object value) {
        Throwable err = (Throwable) value;
        err.printStackTrace();
        SeriesInfo series = fragment.seriesInfo;
        if (series != null) {
            // An id of 0 counts as no info. Only a nonzero id keeps the content and uses
            // showError; null or 0 switches the view to ERROR.
            if (series.getId() != 0L) {
                fragment.showError(err);
            } else {
                fragment.getBinding().setState(ListState.ERROR);
            }
        } else {
            fragment.getBinding().setState(ListState.ERROR);
        }
        fragment.getBinding().refreshLayout.setRefreshing(false);
        fragment.getBinding().refreshLayout.setEnabled(true);
    }

    public final SeriesInfoFragment fragment;
}
