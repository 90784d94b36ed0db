package app.ui.list;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.series.ui.search.EpisodesFragment;
import app.series.ui.search.EpisodesTableFragment;

/** Pager adapter with three pages */
public final
class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Page 0 lists the followed shows, page 1 the episodes aired in the last 14 days ("type" true)
     * and page 2 the upcoming episodes ("type" false).
     */
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new EpisodesTableFragment();
        }
        EpisodesFragment fragment = new EpisodesFragment();
        fragment.requireArguments().putBoolean("type", position == 1);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so pages exist only at positions 0 to 2.
        return 3;
    }
}
