package app.ui.list;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Image loading listener */
public final class PosterLoadListener implements f.b.a.r.e_2 {

    @Override
    public boolean a(Object resource, Object model, f.b.a.r.j.i_2 target, f.b.a.n.a dataSource, boolean isFirstResource) {
        Drawable image = (Drawable) resource;

        // On success the scale type switches to FIT_XY before the image is set.
        holder.binding.poster.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.binding.poster.setImageDrawable(image);

        return true;
    }

    public final SeriesSearchAdapter.SeriesViewHolder holder;

    public PosterLoadListener(SeriesSearchAdapter.SeriesViewHolder holder) {
        this.holder = holder;
    }

    /**
     * A failed load changes nothing, and the poster keeps whatever it showed before.
     */
    @Override
    public boolean b(f.b.a.n.u.r e, Object model, f.b.a.r.j.i_2 target, boolean isFirstResource) {
        return true;
    }
}
