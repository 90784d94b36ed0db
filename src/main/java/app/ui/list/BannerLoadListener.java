package app.ui.list;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import ru.ixtenix.oleg.series.time.R;

/** Listener for result of loading banner image */
public final
class BannerLoadListener implements f.b.a.r.e_2 {

    public final CastAdapter.BannerViewHolder bannerHolder;

    public BannerLoadListener(CastAdapter.BannerViewHolder bannerHolder) {
        this.bannerHolder = bannerHolder;
    }

    @Override
    public boolean a(Object resource, Object model, f.b.a.r.j.i_2 target, f.b.a.n.a dataSource, boolean isFirstResource) {
        // The loaded resource is cast to a Drawable. Any other type throws here.
        Drawable image = (Drawable) resource;

        bannerHolder.binding.banner.setImageDrawable(image);
        bannerHolder.binding.banner.setVisibility(View.VISIBLE);
        // The title background is used only when a banner is shown. A failed load resets it to
        // transparent.
        bannerHolder.binding.titlesLayout.setBackgroundResource(R.drawable.info_title_text_bg);

        return true;
    }

    @Override
    public boolean b(f.b.a.n.u.r e, Object model, f.b.a.r.j.i_2 target, boolean isFirstResource) {

        // On failure the banner stays hidden, so only the titles remain visible.
        bannerHolder.binding.banner.setVisibility(View.GONE);
        bannerHolder.binding.titlesLayout.setBackgroundColor(Color.TRANSPARENT);

        return true;
    }
}
