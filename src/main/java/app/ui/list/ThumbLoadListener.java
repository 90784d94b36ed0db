/*
 * Handles a season thumbnail load from Glide. On success it switches the poster to FIT_XY and sets
 * the drawable itself; on failure it leaves the image view untouched.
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

public final class ThumbLoadListener implements RequestListener<Drawable> {

    @NotNull
    public final SeriesListAdapter.SeasonViewHolder holder;

    public ThumbLoadListener(@NotNull SeriesListAdapter.SeasonViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
        // Returning true marks the failure as handled here, so the target gets no error drawable.
        return true;
    }

    @Override
    public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
        // The scale type is changed before the drawable is set. Returning true then stops Glide
        // from also setting the resource on the target.
        holder.getBinding().posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.getBinding().posterImage.setImageDrawable(resource);

        return true;
    }
}
