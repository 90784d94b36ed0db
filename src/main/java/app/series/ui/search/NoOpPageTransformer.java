package app.series.ui.search;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Shared instance. It changes nothing, so every page keeps its default transform.
 */
public final class NoOpPageTransformer implements ViewPager2.PageTransformer {

    public static final NoOpPageTransformer INSTANCE = new NoOpPageTransformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
