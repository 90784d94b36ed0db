package app.series.ui.search;

import app.ui.decoration.ListState;
import h.a.o.c;
import k.o.c.h_2;

/**
 * Error handler for episode loading. The error is printed to the log in every case.
 */
public final class SearchErrorConsumer implements c {

    public final EpisodeInfoFragment owner;

    public SearchErrorConsumer(EpisodeInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        EpisodeInfoFragment episodeInfoFragment = this.owner;
        Throwable throwable = (Throwable) obj;
        EpisodeInfoFragment.Companion companion = EpisodeInfoFragment.Companion;
        h_2.e(episodeInfoFragment, "this$0");
        throwable.printStackTrace();
        // With nothing shown yet, the whole screen switches to the error state. An episode already
        // on screen stays, and the error is shown over it.
        if (episodeInfoFragment.episode == null) {
            episodeInfoFragment.setVisibleView2(ListState.ERROR);
        } else {
            h_2.d(throwable, "it");
            episodeInfoFragment.showError(throwable);
        }
        // Refresh is re-enabled in both cases so the user can retry.
        episodeInfoFragment.getBinding().refreshLayout.setRefreshing(false);
        episodeInfoFragment.getBinding().refreshLayout.setEnabled(true);
    }
}
