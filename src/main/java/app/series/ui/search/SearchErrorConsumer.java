package app.series.ui.search;

import app.ui.decoration.ListState;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error handler for episode loading. The error is printed to the log in every case.
 */
public final class SearchErrorConsumer implements Consumer {

    public final EpisodeInfoFragment owner;

    public SearchErrorConsumer(EpisodeInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        EpisodeInfoFragment episodeInfoFragment = this.owner;
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(episodeInfoFragment, "this$0");
        throwable.printStackTrace();
        // With nothing shown yet, the whole screen switches to the error state. An episode already
        // on screen stays, and the error is shown over it.
        if (episodeInfoFragment.episode == null) {
            episodeInfoFragment.setVisibleView2(ListState.ERROR);
        } else {
            Intrinsics.checkNotNullExpressionValue(throwable, "it");
            episodeInfoFragment.showError(throwable);
        }
        // Refresh is re-enabled in both cases so the user can retry.
        episodeInfoFragment.getBinding().refreshLayout.setRefreshing(false);
        episodeInfoFragment.getBinding().refreshLayout.setEnabled(true);
    }
}
