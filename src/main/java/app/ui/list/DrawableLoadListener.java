/*
 * Glide request listener for a SeriesCastAdapter banner row. On success it shows the loaded
 * drawable and puts a background behind the titles. On failure it hides the banner and clears that
 * background.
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

public final class DrawableLoadListener implements RequestListener<Drawable> {
    public final SeriesCastAdapter.BannerHolder holder;

    public DrawableLoadListener(SeriesCastAdapter.BannerHolder bannerHolder) {
        this.holder = bannerHolder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource source, boolean first) {
        this.holder.binding.banner.setImageDrawable(resource);
        this.holder.binding.banner.setVisibility(View.VISIBLE);
        this.holder.binding.titlesLayout.setBackgroundResource(R.drawable.info_title_text_bg);
        // Returning true tells Glide the listener handled the result, so Glide does not set the
        // drawable on the target itself. That is why the drawable is set by hand above.
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean first) {
        this.holder.binding.banner.setVisibility(View.GONE);
        this.holder.binding.titlesLayout.setBackgroundColor(Color.TRANSPARENT);
        // Returning true here likewise stops Glide from running the target's failure handling.
        return true;
    }
}
