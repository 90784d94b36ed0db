/*
 * Forwards a tap on the sort control to the series adapter's listener as a sort request; with no
 * listener set the tap is ignored.
 */
package app.ui.list;

import android.view.View;

public final class SortClickListener implements View.OnClickListener {

    public final SeriesAdapter owner;

    public SortClickListener(SeriesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        SeriesAdapter.SeriesItemListeners listener = owner.getListener();
        if (listener != null) {
            listener.onSortClick();
        }
    }
}
