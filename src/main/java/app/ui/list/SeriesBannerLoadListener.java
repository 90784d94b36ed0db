/*
 * Shows or hides a series banner depending on how its Glide load ends. On success the drawable is
 * shown over a title background; on failure the banner is hidden and the title background is
 * cleared to transparent.
 */
package app.ui.list;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ru.ixtenix.oleg.series.time.R;

public final class SeriesBannerLoadListener implements RequestListener<Drawable> {
    public final SeriesListAdapter.BannerViewHolder holder;

    public SeriesBannerLoadListener(SeriesListAdapter.BannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.getBinding().banner.setVisibility(View.GONE);
        this.holder.getBinding().titlesLayout.setBackgroundColor(Color.TRANSPARENT);
        // Returning true marks the failure as handled, so Glide applies no error drawable to the
        // target.
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.getBinding().banner.setImageDrawable(resource);
        this.holder.getBinding().banner.setVisibility(View.VISIBLE);
        this.holder.getBinding().titlesLayout.setBackgroundResource(R.drawable.info_title_text_bg);
        // Returning true keeps Glide from setting the resource on the target itself, which is why
        // the drawable is set by hand above.
        return true;
    }
}
