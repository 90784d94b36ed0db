package app.ui.list;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import e.n.b.m_2;

/** Pager adapter with three pages */
public final
class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(m_2 fragment) {
        super(fragment);
    }

    @Override
    public int c() {
        // The count is fixed, so pages exist only at positions 0 to 2.
        return 3;
    }
}
