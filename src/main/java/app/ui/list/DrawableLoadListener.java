package app.ui.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import ru.ixtenix.oleg.series.time.R;

/**
 * Success shows the loaded drawable and gives the title its text background. Failure hides the
 * image and clears the title background. Both callbacks return true.
 */
public final class DrawableLoadListener implements f.b.a.r.e_2 {
    public final BannerAdapter.BannerHolder holder;

    public DrawableLoadListener(BannerAdapter.BannerHolder bannerHolder) {
        this.holder = bannerHolder;
    }

    @Override
    public boolean a(Object obj, Object obj2, f.b.a.r.j.i_2 target, f.b.a.n.a source, boolean first) {
        // The first argument must be a Drawable, or this cast throws ClassCastException.
        this.holder.binding.imageView.setImageDrawable((Drawable) obj);
        this.holder.binding.imageView.setVisibility(View.VISIBLE);
        this.holder.binding.titleView.setBackgroundResource(R.drawable.info_title_text_bg);
        return true;
    }

    @Override
    public boolean b(f.b.a.n.u.r error, Object obj, f.b.a.r.j.i_2 target, boolean first) {
        this.holder.binding.imageView.setVisibility(View.GONE);
        this.holder.binding.titleView.setBackgroundColor(0);
        return true;
    }
}
