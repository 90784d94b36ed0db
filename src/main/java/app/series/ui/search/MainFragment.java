/*
 * Hosts the main tabbed screen: a pager with a tab strip, a search menu entry and an action
 * button. The pager is built only while the series manager reports followed series; otherwise the
 * first view creation opens the search screen and later ones show a hint. selectedTab is -1 until
 * the first view creation, which loads it from Hawk under SELECTED_TAB. Each onDestroyView writes
 * the pager's current page back, and setupViewPager restores it. Activity results are passed on to
 * every child fragment.
 */
package app.series.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import app.databinding.TabbedListBindingBase;
import app.ui.decoration.ListState;
import app.ui.list.MainPagerAdapter;
import ru.ixtenix.oleg.series.time.App;

public final class MainFragment extends BaseBindingFragment<TabbedListBindingBase> {

    public static final int DEFAULT_TAB = 0;

    /**
     * -1 marks that no view has been created yet for this instance; any other value is the tab to
     * reopen.
     */
    public int selectedTab = -1;

    public MainFragment() { super(ru.ixtenix.oleg.series.time.R.layout.fmt_main); }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(ru.ixtenix.oleg.series.time.R.menu.main_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        final MenuItem item = menu.findItem(ru.ixtenix.oleg.series.time.R.id.menuSearch);
        if (item != null) {
            // The search entry is shown only while something is followed, checked each time the
            // menu is prepared.
            item.setVisible(App.Companion.getSeriesManager().hasFollowing());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ru.ixtenix.oleg.series.time.R.id.menuSearch) {
            showFragment(new SearchSeriesFragment(), true);
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The stored tab must be read here, before setupViewPager selects it.
        if (selectedTab == -1) {
            selectedTab = Hawk.get("SELECTED_TAB", DEFAULT_TAB);
            if (!App.Companion.getSeriesManager().hasFollowing()) {
                showFragment(new SearchSeriesFragment(), true);
            } else {
                setupViewPager();
                setVisibleView(ListState.CONTENT);
            }
        } else if (!App.Companion.getSeriesManager().hasFollowing()) {
            setVisibleView(ListState.HINT);
        } else {
            setupViewPager();
            setVisibleView(ListState.CONTENT);
        }
        getBinding().actionButton.setOnClickListener(new ReplaceFragmentClickListener(this));
    }

    @Override
    public void onDestroyView() {
        // Kept in the field for a later view of this same instance and put in Hawk for the next
        // first creation.
        selectedTab = ((TabbedListBindingBase) getBinding()).pager.getCurrentItem();
        Hawk.put("SELECTED_TAB", selectedTab);
        super.onDestroyView();
    }

    /**
     * The adapter is set before TabLayoutMediator.attach, which throws on a pager with no adapter.
     * The saved tab is selected last, without animation. An offscreen limit of 3 keeps up to three
     * pages on each side of the current one alive.
     */
    public final void setupViewPager() {
        ((TabbedListBindingBase) getBinding()).pager.setOffscreenPageLimit(3);
        ((TabbedListBindingBase) getBinding()).pager.setPageTransformer(NoOpPageTransformer.INSTANCE);
        ((TabbedListBindingBase) getBinding()).pager.setAdapter(new MainPagerAdapter(this));
        // attach the tabs to the pager
        new TabLayoutMediator(((TabbedListBindingBase) getBinding()).tabs,
                ((TabbedListBindingBase) getBinding()).pager,
                new TabTitleStrategy(this)).attach();
        ((TabbedListBindingBase) getBinding()).pager.setCurrentItem(selectedTab, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Every result goes to all children unfiltered, so each child must ignore request codes it
        // did not start.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
