/*
 * Places a loaded series poster into the holder's poster view by hand. Both callbacks return true,
 * which tells Glide the result is handled, so Glide itself sets neither the poster nor an error
 * drawable on the target.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Same as ThumbLoadListener but for the series poster. The poster is stretched with FIT_XY only on
 * success, and failures are consumed.
 */
public final class SeriesThumbLoadListener implements RequestListener<Drawable> {

    @NotNull
    public final SeriesAdapter.SeriesViewHolder holder;

    public SeriesThumbLoadListener(@NotNull SeriesAdapter.SeriesViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
        // Nothing is changed on failure, so the poster view is left as it was when the load began.
        return true;
    }

    @Override
    public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
        // The scale type changes only here, on success.
        holder.getMBinding().posterView.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.getMBinding().posterView.setImageDrawable(resource);

        // True, because the drawable was already set above.
        return true;
    }
}
