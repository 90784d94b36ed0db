/*
 * Checks three list adapters outside any screen: SeriesAdapter filtering, SeasonsAdapter expansion
 * and its load requests, and EpisodeAdapter change notifications. SeasonsAdapter is hosted in a
 * bare themed RecyclerView with a LinearLayoutManager and no item animator, laid out through
 * Screens.layout, so that view holders exist for the clicks. The helpers build model objects with
 * fixed ids and names, so each expected order and row type can be read from the inputs.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.series.EpisodeItem;
import app.model.series.Season;
import app.model.series.SeriesItem;
import app.model.series.episode.Episode;
import app.series.ui.search.Screens;
import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.StandIn;

/** Rules of the list adapters that the screens' job tests don't reach. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Test
    public void filterKeepsNamesContainingTheQueryIgnoringCaseBelowTheFilterRow() {
        // Items are added to getAllItems, the unfiltered list; filterItems builds the visible rows
        // from it.
        SeriesAdapter adapter = new SeriesAdapter(() -> null);
        adapter.getAllItems().addAll(Arrays.asList(
                series(1, "Northern Lights"), series(2, "Dark Harbor"), series(3, "Lantern Road")));

        // "RN" matches "Northern Lights" and "Lantern Road" ignoring case, but not "Dark Harbor":
        // filter row plus two matches gives 3 rows.
        adapter.filterItems("RN");
        // Polled because the filtered rows arrive asynchronously.
        Screens.await(() -> adapter.getItemCount() == 3);

        assertEquals(SeriesAdapter.FILTER_TYPE, adapter.getItemViewType(0));
        assertEquals(null, adapter.getItem(0).getSeriesItem());
        // Lantern Road is expected before Northern Lights, the reverse of the input order, so the
        // visible rows are in name order.
        assertEquals("Lantern Road", adapter.getItem(1).getSeriesItem().getSeriesName());
        assertEquals("Northern Lights", adapter.getItem(2).getSeriesItem().getSeriesName());

        // An empty filter brings back all three shows plus the filter row, 4 rows, with Dark
        // Harbor first by name.
        adapter.filterItems("");
        Screens.await(() -> adapter.getItemCount() == 4);
        assertEquals("", adapter.getFilterText());
        assertEquals("Dark Harbor", adapter.getItem(1).getSeriesItem().getSeriesName());
    }

    @Test
    public void oneSeasonIsExpandedAtATimeAndOnlyAnUnloadedSeasonIsRequested() {
        SeasonsAdapter adapter = new SeasonsAdapter();
        List<Season> requested = new ArrayList<>();
        adapter.listener = new SeasonsAdapter.SeasonsListener() {
            @Override
            public void onSeasonClicked(Season season) {
                requested.add(season);
            }

            @Override
            public void onEpisodeClicked(Episode episode) {
            }
        };
        // First season: collapsed, NOT_LOADED, with no episodes, so tapping it must request a
        // load.
        Season first = new Season(1, false, Season.NOT_LOADED, new ArrayList(), "", 0);
        // Second season: already LOADED with two episodes, so tapping it should request nothing.
        Season second = new Season(2, false, Season.LOADED,
                new ArrayList(Arrays.asList(episode(21, 1, 2), episode(22, 2, 2))), "", 0);
        adapter.seasons.addAll(Arrays.asList(first, second));
        // Rebuilds the row list from seasons; without it the adapter has no rows to show.
        adapter.updateItems();
        RecyclerView list = host(adapter);

        // an unloaded season is requested once and shows a loading row while it has no episodes
        click(list, 0);
        // The tap asks the listener for the season exactly once and marks it LOADING.
        assertEquals(Arrays.asList(first), requested);
        assertEquals(Season.LOADING, first.getLoadState());
        assertEquals(Arrays.asList(1, 3, 1), rowTypes(adapter));

        // expanding the loaded season collapses the first one and asks for nothing
        click(list, 2);
        assertEquals(1, requested.size());
        assertFalse(first.isExpanded());
        // Only one season is open: the first collapses, dropping its loading row, and the second's
        // two episodes follow it.
        assertEquals(Arrays.asList(1, 1, 2, 2), rowTypes(adapter));

        // a second tap collapses it
        click(list, 1);
        assertEquals(Arrays.asList(1, 1), rowTypes(adapter));
    }

    @Test
    public void episodeWithTheSameIdIsChangedInPlaceNotReplaced() {
        EpisodeAdapter adapter = new EpisodeAdapter(true);
        adapter.setItems(Arrays.asList(episodeItem(7, false), episodeItem(8, false)));
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                events.add("changed " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                events.add("removed " + positionStart + "+" + itemCount);
            }
        });

        // Episode 7 is unchanged and sends nothing, 8 turns watched and sends "changed 1+1", and 9
        // is new at position 2; the expected list has the insertion reported first and no removal.
        adapter.setItems(Arrays.asList(episodeItem(7, false), episodeItem(8, true), episodeItem(9, false)));

        assertEquals(Arrays.asList("inserted 2+1", "changed 1+1"), events);
    }

    private static SeriesItem series(long id, String name) {
        return new SeriesItem(id, name, true, 10, 2, null, "en");
    }

    private static Episode episode(long id, int number, int season) {
        return new Episode(id, "Episode " + number, "", null, number, season, null, null, null, null, 1L,
                new ArrayList<>(), new ArrayList<>(), false);
    }

    private static EpisodeItem episodeItem(long id, boolean watched) {
        // The episode number is the id cast to int, and the season number is 1.
        return new EpisodeItem(id, 1L, (int) id, 1, "Episode " + id, null, "Show", "en", watched);
    }

    private static List<Integer> rowTypes(SeasonsAdapter adapter) {
        // Reads each row's type field from items in order, so expansion results can be compared as
        // plain integer lists.
        List<Integer> types = new ArrayList<>();
        for (SeasonsAdapter.SeasonsItem item : adapter.items) {
            types.add(item.type);
        }
        return types;
    }

    private static RecyclerView host(RecyclerView.Adapter<?> adapter) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // No item animator, so adapter changes reach the layout at once without pending
        // animations.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        // Screens.layout returns the list once laid out, so view holders exist for the first
        // clicks.
        return Screens.layout(list);
    }

    private static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Laid out again after the click so the next lookup finds holders for the rows the click
        // added or moved.
        Screens.layout(list);
    }
}
