/*
 * Glide request listener for the notes fragment's header banner. On success it puts the drawable
 * into the banner, shows it, and gives the title block its background drawable. On failure it
 * hides the banner and makes that background transparent.
 */
package app.series.ui.search;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final SeriesNotesFragment fragment;

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.fragment.getBinding().header.banner.setImageDrawable(resource);
        this.fragment.getBinding().header.banner.setVisibility(View.VISIBLE);
        this.fragment.getBinding().header.titlesLayout
                .setBackgroundResource(ru.ixtenix.oleg.series.time.R.drawable.info_title_text_bg);
        // Returning true tells Glide the result was handled, so Glide does not set the drawable on
        // its target. The banner is filled only by the lines above.
        return true;
    }

    public ImageLoadListener(SeriesNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        fragment.getBinding().header.banner.setVisibility(View.GONE);
        fragment.getBinding().header.titlesLayout.setBackgroundColor(Color.TRANSPARENT);
        // Returning true likewise stops Glide from passing the failure on to the target.
        return true;
    }
}
