/*
 * RxJava completion action for the actors screen. It shows the empty state when the adapter has no
 * items and the content state otherwise. It then stops the pull-to-refresh spinner and allows
 * pulling again.
 */
package app.series.ui.search;

import app.ui.decoration.ListState;

public final class RefreshCompleteAction implements io.reactivex.functions.Action {
    public final SeriesActorsFragment fragment;

    @Override
    public final void run() {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setVisibleView(fragment.getAdapter().isEmpty() ? ListState.EMPTY : ListState.CONTENT);
        fragment.getBinding().refreshLayout.setRefreshing(false);
        fragment.getBinding().refreshLayout.setEnabled(true);
    }

    public RefreshCompleteAction(SeriesActorsFragment fragment) {
        this.fragment = fragment;
    }
}
