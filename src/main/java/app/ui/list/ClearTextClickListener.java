/*
 * Clears the search query field of the filter row through the holder's binding when the clear
 * control is tapped.
 */
package app.ui.list;

import android.view.View;

public final class ClearTextClickListener implements View.OnClickListener {

    public final SeriesAdapter.FilterViewHolder owner;

    public ClearTextClickListener(SeriesAdapter.FilterViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        owner.getMBinding().searchQuery.setText("");
    }
}
