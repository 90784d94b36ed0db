/*
 * Glide listener for the seasons header banner. On success it sets the drawable, shows the banner
 * and gives the titles a background drawable. On failure it hides the banner and makes the titles
 * background transparent.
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

import ru.ixtenix.oleg.series.time.R;

public final class PosterImageListener implements RequestListener<Drawable> {

    public PosterImageListener(SeasonsFragment holder) { this.holder = holder; }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.getBinding().header.banner.setVisibility(View.GONE);
        holder.getBinding().header.titlesLayout.setBackgroundColor(Color.TRANSPARENT);
        // Returning true marks the event handled, so Glide does not apply the result to the target
        // itself; that is why onResourceReady sets the drawable directly.
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.getBinding().header.banner.setImageDrawable(resource);
        holder.getBinding().header.banner.setVisibility(View.VISIBLE);
        holder.getBinding().header.titlesLayout.setBackgroundResource(R.drawable.info_title_text_bg);
        return true;
    }

    public final SeasonsFragment holder;
}
