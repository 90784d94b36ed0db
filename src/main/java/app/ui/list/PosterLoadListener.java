/*
 * Puts a loaded poster into a series search row and absorbs load failures.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Image loading listener */
public final class PosterLoadListener implements RequestListener<Drawable> {

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning true keeps Glide from setting the drawable on the target, so it is set here,
        // with FIT_XY stretching it over the view.
        holder.binding.posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.binding.posterImage.setImageDrawable(resource);

        return true;
    }

    public final SeriesSearchAdapter.SeriesViewHolder holder;

    public PosterLoadListener(SeriesSearchAdapter.SeriesViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // True marks the failure as handled, so Glide applies no error drawable to the target and
        // the view keeps what it showed.
        return true;
    }
}
