/*
 * Glide listener for one episode still image, created for each load by EpisodeResultConsumer. It
 * shows or hides the still block on the owning EpisodeInfoFragment's binding, depending on how the
 * load ends.
 */
package app.series.ui.search;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class EpisodeStillListener implements RequestListener<Drawable> {
    public final EpisodeInfoFragment fragment;

    public EpisodeStillListener(EpisodeInfoFragment episodeInfoFragment) {
        this.fragment = episodeInfoFragment;
    }

    /**
     * Both callbacks update the views themselves and return true. A failed load makes the whole
     * image block GONE.
     */
    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.fragment.getBinding().stillLayout.setVisibility(View.GONE);
        // Returning true keeps Glide from passing the failure to the target, so no error drawable
        // is placed on the view.
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning true stops Glide from setting the drawable on the target, so it is set by hand
        // before the block is shown.
        this.fragment.getBinding().stillImage.setImageDrawable(resource);
        this.fragment.getBinding().stillLayout.setVisibility(View.VISIBLE);
        return true;
    }
}
