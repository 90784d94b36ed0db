package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ru.ixtenix.oleg.series.time.DataBinderMapperImpl;
import ru.ixtenix.oleg.series.time.R;

/**
 * The layouts as the binding compiler leaves them, read through DataBindingUtil and the app's
 * mapper: each one yields the binding class the mapper names, with every bound view in place.
 * Showing the layouts needs only the app's resources and theme, so a plain Application hosts the
 * activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    private static final Object[][] LAYOUTS = {
            {R.layout.activity_main, MainBindingImpl.class},
            {R.layout.dlg_confirmation, DialogBindingImpl.class},
            {R.layout.dlg_series_qa, EpisodeStatsBindingImpl.class},
            {R.layout.dlg_sort_order, SortDialogBindingImpl.class},
            {R.layout.fmt_actors, ListStateBinding.class},
            {R.layout.fmt_episode_info, EpisodeInfoBinding.class},
            {R.layout.fmt_episodes_table, FavoritesListBinding.class},
            {R.layout.fmt_main, TabbedListBinding.class},
            {R.layout.fmt_search_series, SearchListBindingImpl.class},
            {R.layout.fmt_seasons, SeasonsBinding.class},
            {R.layout.fmt_series_info, SeriesInfoBinding.class},
            {R.layout.fmt_series_notes, NotesBinding.class},
            {R.layout.layout_filter_show, FilterBarBindingImpl.class},
            {R.layout.layout_progress, TextProgressBindingImpl.class},
            {R.layout.layout_search, SearchBarBindingImpl.class},
            {R.layout.layout_series_header, SeriesHeaderBindingImpl.class},
            {R.layout.li_actor, ActorBindingImpl.class},
            {R.layout.li_episode, EpisodeBindingImpl.class},
            {R.layout.li_episode_expandable, CheckBoxItemBindingImpl.class},
            {R.layout.li_episode_simple, ToggleItemBindingImpl.class},
            {R.layout.li_episodes_loading_state, ProgressItemBinding.class},
            {R.layout.li_guest_star, GuestStarBindingImpl.class},
            {R.layout.li_season, SeasonItemBinding.class},
            {R.layout.li_season_simple, SeasonRowBindingImpl.class},
            {R.layout.li_series, SeriesItemBinding.class},
            {R.layout.li_series_search, SeriesSearchItemBindingImpl.class},
            {R.layout.li_video, VideoItemBindingImpl.class},
    };

    @Test
    public void everyLayoutInflatesIntoTheMappedBindingWithItsViews() throws Exception {
        // An activity themed by the manifest (AppTheme) shows each layout in turn.
        AppCompatActivity context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(context);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        // The table covers every layout the mapper knows.
        SparseIntArray mapped = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP;
        assertEquals(LAYOUTS.length, mapped.size());
        for (Object[] row : LAYOUTS) {
            int layout = (Integer) row[0];
            String name = context.getResources().getResourceEntryName(layout);
            assertTrue(name, mapped.get(layout) > 0);

            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            assertNotNull(name, binding);
            assertSame(name, row[1], binding.getClass());
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            // Every view and included binding the class holds was found in the layout.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())
                            || !(View.class.isAssignableFrom(field.getType())
                            || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                        continue;
                    }
                    field.setAccessible(true);
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            // On screen, the first pass over unset variables goes through without failing and
            // leaves no rebind behind it.
            context.setContentView(binding.getRoot());
            binding.executePendingBindings();
            AtomicInteger rebinds = new AtomicInteger();
            binding.addOnRebindCallback(new OnRebindCallback<ViewDataBinding>() {
                @Override
                public boolean onPreBind(ViewDataBinding b) {
                    // Counted and held back, so that a binding that keeps asking for passes stops.
                    rebinds.incrementAndGet();
                    return false;
                }
            });
            looper.idleFor(Duration.ofSeconds(1));
            assertEquals(name, 0, rebinds.get());
        }

        // li_language is the plain row of the language list's ArrayAdapter.
        ArrayAdapter<String> languages = new ArrayAdapter<>(context, R.layout.li_language,
                Collections.singletonList("English"));
        View row = languages.getView(0, null, new FrameLayout(context));
        assertEquals("English", ((TextView) row).getText().toString());
    }
}
