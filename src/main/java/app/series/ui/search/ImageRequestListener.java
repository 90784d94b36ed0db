/*
 * Glide callback for the episode still image: on success it puts the drawable into stillImage and
 * shows stillLayout, on failure it hides stillLayout.
 */
package app.series.ui.search;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageRequestListener implements RequestListener<Drawable> {
    /**
     * Both callbacks go through getBinding, which throws if this fragment's binding was never
     * created.
     */
    public final EpisodeInfoFragment fragment;

    public ImageRequestListener(EpisodeInfoFragment episodeInfoFragment) {
        this.fragment = episodeInfoFragment;
    }

    /**
     * On failure stillLayout becomes GONE (8); returning true from either callback ends handling
     * here.
     */
    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.fragment.getBinding().stillLayout.setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The drawable is set here by hand because returning true tells Glide the listener handled
        // it, so Glide does not set it on the target.
        this.fragment.getBinding().stillImage.setImageDrawable(resource);
        this.fragment.getBinding().stillLayout.setVisibility(View.VISIBLE);
        return true;
    }
}
