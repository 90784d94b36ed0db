/*
 * Starts loading the episode still image the first time titleLayout is about to draw. It gets the
 * URL from the config repository's configuration and passes the result to ImageRequestListener.
 */
package app.series.ui.search;

import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.series.load.ApiConfigRepository;
import app.model.series.episode.Episode;
import ru.ixtenix.oleg.series.time.App;

public final class PreDrawImageLoader implements ViewTreeObserver.OnPreDrawListener {
    public final EpisodeInfoFragment fragment;

    public PreDrawImageLoader(EpisodeInfoFragment episodeInfoFragment) {
        this.fragment = episodeInfoFragment;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the load runs only on the first pre-draw pass; without this, every
        // frame would start another request.
        fragment.getBinding().titleLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        ApiConfigRepository repository = App.Companion.getConfigManager();
        Episode episode = fragment.episode;
        String path = episode == null ? null : episode.getStillPath();
        // A null episode or image path still goes to getStillUrl. A null or empty result skips the
        // load and leaves stillLayout unchanged.
        String url = repository.configuration.getStillUrl(path, null, true);
        if (url != null && url.length() != 0) {
            // load at original size
            Glide.with(fragment.getBinding().stillImage).load(url)
                    .apply(new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                    .listener(new ImageRequestListener(fragment))
                    .into(fragment.getBinding().stillImage);
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
