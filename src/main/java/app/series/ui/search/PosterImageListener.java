package app.series.ui.search;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.databinding.SearchBinding;
import ru.ixtenix.oleg.series.time.R;

public final class PosterImageListener implements f.b.a.r.e_2 {

    public PosterImageListener(SeasonsFragment holder) { this.holder = holder; }

    @Override
    public boolean b(f.b.a.n.u.r e, Object model, f.b.a.r.j.i_2 target, boolean isFirstResource) {
        ((SearchBinding) holder.getBinding()).searchField.poster.setVisibility(View.GONE);
        ((SearchBinding) holder.getBinding()).searchField.titleBackground.setBackgroundColor(Color.TRANSPARENT);
        return true;
    }

    @Override
    public boolean a(Object resource, Object model, f.b.a.r.j.i_2 target, f.b.a.n.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        ((SearchBinding) holder.getBinding()).searchField.poster.setImageDrawable(drawable);
        ((SearchBinding) holder.getBinding()).searchField.poster.setVisibility(View.VISIBLE);
        ((SearchBinding) holder.getBinding()).searchField.titleBackground.setBackgroundResource(R.drawable.info_title_text_bg);
        return true;
    }

    public final SeasonsFragment holder;
}
