package app.series.ui.search;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Shared instance. It overrides nothing, so every callback keeps the interface default.
 */
public final class NoOpPageChangeListener implements ViewPager2.g_2 {

    public static final NoOpPageChangeListener INSTANCE = new NoOpPageChangeListener();

}
