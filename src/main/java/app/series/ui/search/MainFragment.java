package app.series.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import app.databinding.ListBinding2;
import app.ui.decoration.ListState;
import app.ui.list.MainPagerAdapter;
import ru.ixtenix.oleg.series.time.App;

public final class MainFragment extends BaseBindingFragment<ListBinding2> {

    public static final int DEFAULT_TAB = 0;

    /**
     * -1 marks a fragment whose view has never been created, so the saved tab has not been read
     * yet.
     */
    public int selectedTab = -1;

    public MainFragment() { super(ru.ixtenix.oleg.series.time.R.layout.fmt_main); }

    @Override
    public void f0(Menu menu, MenuInflater inflater) {
        inflater.inflate(ru.ixtenix.oleg.series.time.R.menu.main_menu, menu);
    }

    @Override
    public void s0(Menu menu) {
        final MenuItem item = menu.findItem(ru.ixtenix.oleg.series.time.R.id.menuSearch);
        if (item != null) {
            // Search is offered only when the repository already has series.
            item.setVisible(App.Companion.getRepository().hasSeries());
        }
    }

    @Override
    public boolean p0(MenuItem item) {
        if (item.getItemId() == ru.ixtenix.oleg.series.time.R.id.menuSearch) {
            showFragment(new SearchSeriesFragment(), true);
            return true;
        }
        // Returning false leaves the item to other handlers.
        return false;
    }

    @Override
    public void y0(View view, Bundle savedInstanceState) {
        if (selectedTab == -1) {
            selectedTab = Hawk.get("SELECTED_TAB", DEFAULT_TAB);
            // Only on the first view creation does an empty repository open search directly. Later
            // recreations show a hint instead of opening search again.
            if (!App.Companion.getRepository().hasSeries()) {
                showFragment(new SearchSeriesFragment(), true);
            } else {
                setupViewPager();
                setVisibleView2(ListState.CONTENT);
            }
        } else if (!App.Companion.getRepository().hasSeries()) {
            setVisibleView2(ListState.HINT);
        } else {
            setupViewPager();
            setVisibleView2(ListState.CONTENT);
        }
        getBinding().actionButton.setOnClickListener(new ReplaceFragmentClickListener(this));
    }

    @Override
    public void i0() {
        // The current page is stored under SELECTED_TAB so the tab survives recreation and
        // restarts.
        selectedTab = ((ListBinding2) getBinding()).pager.getCurrentItem();
        Hawk.put("SELECTED_TAB", selectedTab);
        // marks the lifecycle call as handled for the base fragment
        R = true;
    }

    public final void setupViewPager() {
        final NoOpPageChangeListener pageTransformer = NoOpPageChangeListener.INSTANCE;
        ((ListBinding2) getBinding()).pager.setOffscreenPageLimit(3);
        ((ListBinding2) getBinding()).pager.setPageTransformer(pageTransformer);
        ((ListBinding2) getBinding()).pager.setAdapter(new MainPagerAdapter(this));
        // attach the tabs to the pager
        ViewPager2 pager;
        final f.d.b.c.z.e_2 mediator = new f.d.b.c.z.e_2(((ListBinding2) getBinding()).tabs,
                pager = ((ListBinding2) getBinding()).pager,
                new TabSelectionListener(this));
        // A mediator may attach only once. setupViewPager creates a new one on each call, so this
        // holds.
        if (mediator.e) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // The adapter must be set on the pager before this point, which the setAdapter call above
        // ensures.
        if ((mediator.d = pager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.e = true;
        final f.d.b.c.z.e_2.c pageChangeCallback = mediator.f = new f.d.b.c.z.e_2.c(mediator.a);
        mediator.b.p.a.add(pageChangeCallback);
        final f.d.b.c.z.e_2.d_2 tabSelectedListener = new f.d.b.c.z.e_2.d_2(mediator.b, true);
        mediator.g = tabSelectedListener;
        final TabLayout tabLayout = mediator.a;
        // The contains check keeps the listener from being added twice.
        if (!tabLayout.T.contains(tabSelectedListener)) {
            tabLayout.T.add(tabSelectedListener);
        }
        final f.d.b.c.z.e_2.a adapterObserver = (f.d.b.c.z.e_2.a) (mediator.h = mediator.new a());
        mediator.d.a_4.registerObserver(adapterObserver);
        mediator.a();
        mediator.a.l(mediator.b.getCurrentItem(), 0.0F, true, true);
        ((ListBinding2) getBinding()).pager.c(selectedTab, false);
    }

    @Override
    public void X(int requestCode, int resultCode, Intent data) {
        super.X(requestCode, resultCode, data);
        // Forwards the same result to every fragment in the list. An empty list forwards nothing.
        List<e.n.b.m_2> fragments = w().M();
        for (e.n.b.m_2 fragment : fragments) {
            fragment.X(requestCode, resultCode, data);
        }
    }
}
