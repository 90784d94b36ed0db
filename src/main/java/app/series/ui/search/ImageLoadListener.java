package app.series.ui.search;

import android.graphics.drawable.Drawable;

/**
 * Poster callbacks for the SeriesNotesFragment header. On success the poster is made visible (0)
 * with the title background behind the text.
 */
public final class ImageLoadListener implements f.b.a.r.e_2 {
    public final SeriesNotesFragment fragment;

    @Override
    public boolean a(Object resource, Object model, f.b.a.r.j.i_2 target, f.b.a.n.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.fragment.getBinding().header.posterImage.setImageDrawable(drawable);
        this.fragment.getBinding().header.posterImage.setVisibility(0);
        this.fragment.getBinding().header.titleLayout
                .setBackgroundResource(ru.ixtenix.oleg.series.time.R.drawable.info_title_text_bg);
        return true;
    }

    public ImageLoadListener(SeriesNotesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On failure the poster is removed (8 is GONE) and the title background is made transparent
     * (0).
     */
    @Override
    public boolean b(f.b.a.n.u.r exception, Object model, f.b.a.r.j.i_2 target, boolean isFirstResource) {
        fragment.getBinding().header.posterImage.setVisibility(8);
        fragment.getBinding().header.titleLayout.setBackgroundColor(0);
        return true;
    }
}
