/*
 * Shows the series banner once Glide has loaded it, and hides it on failure, restyling the titles
 * behind it to match.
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

/** Listener for result of loading banner image */
public final
class BannerLoadListener implements RequestListener<Drawable> {

    public final CastAdapter.BannerViewHolder bannerHolder;

    public BannerLoadListener(CastAdapter.BannerViewHolder bannerHolder) {
        this.bannerHolder = bannerHolder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning true below stops Glide from setting the drawable itself, so it is set here.
        // The banner was hidden before the load began and is made visible only now.
        bannerHolder.binding.banner.setImageDrawable(resource);
        bannerHolder.binding.banner.setVisibility(View.VISIBLE);
        bannerHolder.binding.titlesLayout.setBackgroundResource(R.drawable.info_title_text_bg);

        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

        bannerHolder.binding.banner.setVisibility(View.GONE);
        // With no image, the titles lose their background, so nothing is drawn where the banner
        // would be.
        bannerHolder.binding.titlesLayout.setBackgroundColor(Color.TRANSPARENT);

        return true;
    }
}
