/*
 * Handles a failed episode load by showing an error and ending the pull-to-refresh state.
 */
package app.series.ui.search;

import app.ui.decoration.ListState;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeErrorConsumer implements Consumer {

    public final EpisodeInfoFragment owner;

    public EpisodeErrorConsumer(EpisodeInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        throwable.printStackTrace();
        // Before any episode has loaded, the whole page turns into the error view; once an episode
        // is shown, it stays on screen and the error is only reported.
        if (owner.episode == null) {
            owner.setVisibleView(ListState.ERROR);
        } else {
            Intrinsics.checkNotNullExpressionValue(throwable, "it");
            owner.showError(throwable);
        }
        owner.getBinding().refreshLayout.setRefreshing(false);
        owner.getBinding().refreshLayout.setEnabled(true);
    }
}
