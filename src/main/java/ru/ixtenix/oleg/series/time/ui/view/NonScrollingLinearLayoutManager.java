/*
 * A vertical, non-reversed LinearLayoutManager that reports it cannot scroll vertically, so a
 * RecyclerView using it never scrolls by itself.
 */
package ru.ixtenix.oleg.series.time.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLinearLayoutManager extends LinearLayoutManager {

    public NonScrollingLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

}
