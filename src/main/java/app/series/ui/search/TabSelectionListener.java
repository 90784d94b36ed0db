package app.series.ui.search;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Holds the owning MainFragment for tab selection.
 */
public final class TabSelectionListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final MainFragment owner;

    public TabSelectionListener(MainFragment owner) {
        this.owner = owner;
    }

    // Tabs are left as created; no title or icon is set.
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
