/*
 * Shows the loading view when an episode request starts; the received value itself is ignored.
 */
package app.series.ui.search;

import app.ui.decoration.ListState;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingStateConsumer implements Consumer {

    public final EpisodeInfoFragment owner;
    public final boolean silentLoad;

    public LoadingStateConsumer(EpisodeInfoFragment owner, boolean silentLoad) {
        this.owner = owner;
        this.silentLoad = silentLoad;
    }

    @Override
    public final void accept(Object value) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Only a first, non-silent load shows progress; pull-to-refresh stays off until the result
        // or error consumer turns it back on.
        if (owner.episode == null && !silentLoad) {
            owner.setVisibleView(ListState.PROGRESS);
            owner.getBinding().refreshLayout.setRefreshing(false);
            owner.getBinding().refreshLayout.setEnabled(false);
        }
    }
}
