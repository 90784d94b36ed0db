/*
 * Switches the main screen to the series search on click, through MainFragment.showFragment.
 */
package app.series.ui.search;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ReplaceFragmentClickListener implements View.OnClickListener {

    public final MainFragment owner;

    public ReplaceFragmentClickListener(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // A new search fragment is built on each click, so no earlier search state is reused.
        owner.showFragment(new SearchSeriesFragment(), true);
    }
}
