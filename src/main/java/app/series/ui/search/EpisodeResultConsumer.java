/*
 * Handles a loaded episode: it keeps the watched flag already on screen, binds the episode, shows
 * the content, ends refreshing and loads its still image with Glide.
 */
package app.series.ui.search;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.series.load.ApiConfigRepository;
import app.model.series.episode.Episode;
import app.ui.decoration.ListState;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.ixtenix.oleg.series.time.App;

public final class EpisodeResultConsumer implements Consumer {

    public final EpisodeInfoFragment owner;

    public EpisodeResultConsumer(EpisodeInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        Episode episode = (Episode) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // An id of 0 is treated as not yet loaded, so the progress view stays up instead of
        // binding it.
        if (episode.getId() != 0) {
            // Keep the watched flag of the episode that is already shown
            Episode episode2 = owner.episode;
            Boolean isWatched = episode2 == null ? null : episode2.isWatched();
            // Example: if the shown episode is watched (true) and the fresh one says false, the
            // result is true; with no episode shown yet, the fresh flag is kept.
            episode.setWatched(isWatched == null ? episode.isWatched() : isWatched.booleanValue());
            owner.episode = episode;
            owner.getBinding().setEpisode(owner.episode);
            owner.setVisibleView(ListState.CONTENT);
            owner.getBinding().refreshLayout.setRefreshing(false);
            owner.getBinding().refreshLayout.setEnabled(true);

            ApiConfigRepository manager = App.Companion.getConfigManager();
            Episode episode3 = owner.episode;
            String str = null;
            if (episode3 != null) {
                str = episode3.getStillPath();
            }
            String thumb = manager.configuration.getStillUrl(str, null, true);
            boolean isEmpty = thumb == null || thumb.length() == 0;
            if (!isEmpty) {
                // Integer.MIN_VALUE for width and height is Glide's marker for the original image
                // size; a null or empty URL skips loading entirely.
                Glide.with(owner.getBinding().stillImage).load(thumb).apply(new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)).listener(new EpisodeStillListener(owner)).into(owner.getBinding().stillImage);
            }
        } else {
            owner.setVisibleView(ListState.PROGRESS);
        }
    }
}
