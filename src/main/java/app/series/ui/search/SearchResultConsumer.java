package app.series.ui.search;

import app.series.load.ApiConfigRepository;
import app.model.series.episode.Episode;
import app.ui.decoration.ListState;
import h.a.o.c;
import k.o.c.h_2;
import ru.ixtenix.oleg.series.time.App;

/**
 * Applies a loaded episode to the screen.
 */
public final class SearchResultConsumer implements c {

    public final EpisodeInfoFragment owner;

    public SearchResultConsumer(EpisodeInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        EpisodeInfoFragment episodeInfoFragment = this.owner;
        Episode episode = (Episode) obj;
        EpisodeInfoFragment.Companion companion = EpisodeInfoFragment.Companion;
        h_2.e(episodeInfoFragment, "this$0");
        // An id of 0 counts as not loaded yet, so the screen stays on progress and nothing is
        // stored.
        if (episode.getId() != 0) {
            // Keep the watched flag of the episode that is already shown
            Episode episode2 = episodeInfoFragment.episode;
            Boolean isWatched = episode2 == null ? null : episode2.isWatched();
            // When no episode was shown before, the loaded episode's own flag is kept.
            episode.setWatched(isWatched == null ? episode.isWatched() : isWatched.booleanValue());
            episodeInfoFragment.episode = episode;
            episodeInfoFragment.getBinding().setEpisode(episodeInfoFragment.episode);
            episodeInfoFragment.setVisibleView2(ListState.CONTENT);
            episodeInfoFragment.getBinding().refreshLayout.setRefreshing(false);
            episodeInfoFragment.getBinding().refreshLayout.setEnabled(true);

            ApiConfigRepository manager = App.companion.getConfigRepository();
            Episode episode3 = episodeInfoFragment.episode;
            String str = null;
            if (episode3 != null) {
                str = episode3.getStillPath();
            }
            // With no still path, null is passed, and the check below decides whether an image is
            // loaded.
            String thumb = manager.configuration.getImageUrl(str, null, true);
            // A null or empty URL skips the image load and leaves the poster view unchanged.
            boolean isEmpty = thumb == null || thumb.length() == 0;
            if (!isEmpty) {
                f.b.a.c.e(episodeInfoFragment.getBinding().posterImage).p(thumb).D_2(new f.b.a.r.f_2().q(Integer.MIN_VALUE, Integer.MIN_VALUE)).J(new ImageLoadListener2(episodeInfoFragment)).I(episodeInfoFragment.getBinding().posterImage);
            }
        } else {
            episodeInfoFragment.setVisibleView2(ListState.PROGRESS);
        }
    }
}
