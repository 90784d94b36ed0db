/*
 * Gives each tab of the main screen its title from a fixed list of three string resources.
 */
package app.series.ui.search;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ru.ixtenix.oleg.series.time.R;

public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final MainFragment owner;

    public TabTitleStrategy(MainFragment owner) {
        this.owner = owner;
    }

    // The titles of MainPagerAdapter's pages: followed shows, recent and upcoming episodes.
    private static final int[] TITLES = {R.string.tab_followed, R.string.tab_recent, R.string.tab_upcoming};

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The position must be 0, 1 or 2; any other position throws
        // ArrayIndexOutOfBoundsException.
        tab.setText(TITLES[position]);
    }
}
