package app.series.ui.search;

import android.graphics.drawable.Drawable;

import app.databinding.EpisodeInfoBaseBinding;

/**
 * Listener for the request started in PreDrawImageLoader.
 */
public final class ImageRequestListener implements f.b.a.r.e_2 {
    public final EpisodeInfoFragment fragment;

    public ImageRequestListener(EpisodeInfoFragment episodeInfoFragment) {
        this.fragment = episodeInfoFragment;
    }

    /**
     * On failure imageLayout becomes GONE (8); returning true from either callback ends handling
     * here.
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
