package app.series.ui.search;

import android.graphics.drawable.Drawable;

import app.databinding.EpisodeInfoBaseBinding;

public final class ImageLoadListener2 implements f.b.a.r.e_2 {
    public final EpisodeInfoFragment fragment;

    public ImageLoadListener2(EpisodeInfoFragment episodeInfoFragment) {
        this.fragment = episodeInfoFragment;
    }

    /**
     * Both callbacks update the views themselves and return true. A failed load makes the whole
     * image block GONE.
     */
    @Override
    public boolean b(f.b.a.n.u.r exception, Object model, f.b.a.r.j.i_2 target, boolean isFirstResource) {
        ((EpisodeInfoBaseBinding) this.fragment.getBinding()).imageLayout.setVisibility(8);
        return true;
    }

    @Override
    public boolean a(Object resource, Object model, f.b.a.r.j.i_2 target, f.b.a.n.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        ((EpisodeInfoBaseBinding) this.fragment.getBinding()).image.setImageDrawable(drawable);
        ((EpisodeInfoBaseBinding) this.fragment.getBinding()).imageLayout.setVisibility(0);
        return true;
    }
}
