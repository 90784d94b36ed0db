package app.series.ui.search;

import android.view.ViewTreeObserver;

import app.databinding.EpisodeInfoBaseBinding;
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
        ((EpisodeInfoBaseBinding) fragment.getBinding()).rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        ApiConfigRepository repository = App.Companion.getConfigRepository();
        Episode episode = fragment.episode;
        String path = episode == null ? null : episode.getImagePath();
        // A null episode or image path still goes to getUrl. A null or empty result skips the load
        // and leaves imageLayout unchanged.
        String url = repository.imageUrls.getUrl(path, null, true);
        if (url != null && url.length() != 0) {
            // load at original size
            f.b.a.c.e(((EpisodeInfoBaseBinding) fragment.getBinding()).image).p(url)
                    .D_2(new f.b.a.r.f_2().q(Integer.MIN_VALUE, Integer.MIN_VALUE))
                    .J(new ImageRequestListener(fragment))
                    .I(((EpisodeInfoBaseBinding) fragment.getBinding()).image);
        }
        // Returning true lets this frame draw.
        return true;
    }
}
