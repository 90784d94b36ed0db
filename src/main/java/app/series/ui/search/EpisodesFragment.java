/*
 * Shows a list of episode items from the series manager's episode database, picked by the "type"
 * argument: either a recent window ending now, or everything from now on. onCreate builds the
 * adapter, chooses the LiveData query and observes it with this fragment as both lifecycle owner
 * and observer. onChanged then feeds each emitted list to the adapter and switches between EMPTY
 * and CONTENT, while onViewCreated attaches the adapter to the RecyclerView. The adapter reports
 * clicks, which open EpisodeInfoFragment, and checks, which save the watched flag. onCreate must
 * set adapter and episodes before any other method uses them.
 */
package app.series.ui.search;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.databinding.ButtonListBinding;
import app.series.load.BaseRepository;
import app.model.series.EpisodeItem;
import app.ui.decoration.ListState;
import app.ui.list.EpisodeAdapter;
import kotlin.jvm.internal.Intrinsics;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.R;

public final class EpisodesFragment extends BaseBindingFragment<ButtonListBinding> implements Observer, EpisodeAdapter.EpisodeItemListener {
    public EpisodeAdapter adapter;
    public LiveData<List<EpisodeItem>> episodes;
    /**
     * Set in onCreate from the "type" argument, which defaults to true when the key is absent;
     * true selects the recent window, false the open-ended one from now.
     */
    public boolean showRecent = true;

    public EpisodesFragment() {
        super(R.layout.fmt_episodes_table);
    }

    @Override
    public void onChanged(Object value) {
        // Unchecked cast: the value comes from the episodes LiveData, a list of EpisodeItem.
        List list = (List) value;
        EpisodeAdapter episodeAdapter = this.adapter;
        if (episodeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        episodeAdapter.setItems(list);
        EpisodeAdapter episodeAdapter2 = this.adapter;
        if (episodeAdapter2 != null) {
            // Emptiness is read after setItems, so the state follows the list just applied.
            setVisibleView(episodeAdapter2.isEmpty() ? ListState.EMPTY : ListState.CONTENT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    @Override
    public void onItemClick(EpisodeItem episodeItem) {
        Intrinsics.checkNotNullParameter(episodeItem, "episodeItem");
        long seriesId = episodeItem.getSeriesId();
        int airedSeason = episodeItem.getAiredSeason();
        int airedEpisodeNumber = episodeItem.getAiredEpisodeNumber();
        String seriesName = episodeItem.getSeriesName();
        // A null series name becomes an empty string; language is passed on unchanged.
        if (seriesName == null) {
            seriesName = "";
        }
        String language = episodeItem.getLanguage();
        EpisodeInfoFragment episodeInfoFragment = new EpisodeInfoFragment();
        episodeInfoFragment.requireArguments().putLong("show_id", seriesId);
        episodeInfoFragment.requireArguments().putInt("season_n", airedSeason);
        episodeInfoFragment.requireArguments().putInt("episode_n", airedEpisodeNumber);
        episodeInfoFragment.requireArguments().putString("show_name", seriesName);
        episodeInfoFragment.requireArguments().putString("language", language);
        episodeInfoFragment.requireArguments().putSerializable("banner", null);
        // Queued through the fragment transaction handler and added to the back stack.
        showFragment(episodeInfoFragment, true);
    }

    @Override
    public void onItemCheck(EpisodeItem episodeItem) {
        Intrinsics.checkNotNullParameter(episodeItem, "episodeItem");
        // Saves the flag the item holds now, keyed by episode id; nothing in this fragment changes
        // directly.
        App.Companion.getSeriesManager().updateEpisodeWatched(episodeItem.getId(), episodeItem.isWatched());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Needs the binding from onCreateView and the adapter and LiveData from onCreate; if
        // either is missing, an uninitialized-property exception is thrown.
        getBinding().itemList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        RecyclerView recyclerView = getBinding().itemList;
        EpisodeAdapter episodeAdapter = this.adapter;
        if (episodeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        recyclerView.setAdapter(episodeAdapter);
        EpisodeAdapter episodeAdapter2 = this.adapter;
        if (episodeAdapter2 != null) {
            LiveData<List<EpisodeItem>> liveData = this.episodes;
            if (liveData != null) {
                // Shows whatever the LiveData already holds at view creation, without waiting for
                // the next emission to reach onChanged.
                episodeAdapter2.setItems(liveData.getValue());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mEpisodes");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        Intrinsics.checkNotNull(arguments);
        boolean recent = arguments.getBoolean("type", true);
        this.showRecent = recent;
        // The adapter gets the same flag, and this fragment as its listener, so clicks and checks
        // reach onItemClick and onItemCheck.
        EpisodeAdapter episodeAdapter = new EpisodeAdapter(recent);
        this.adapter = episodeAdapter;
        if (episodeAdapter != null) {
            Intrinsics.checkNotNullParameter(this, "listener");
            episodeAdapter.listener = this;
            if (this.showRecent) {
                BaseRepository seriesRepository = App.Companion.getSeriesManager();
                Objects.requireNonNull(seriesRepository);
                // The time is read once, so the window is fixed at creation: with now = T, the
                // recent query spans T - 1209600000 ms (14 × 86,400,000) up to T.
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // episodes of the last two weeks
                this.episodes = seriesRepository.database.episodeDao().observeEpisodesBetween(timeInMillis - 1209600000L, timeInMillis);
            } else {
                // Also fixed at creation: episodes from the moment onCreate ran, with only a lower
                // bound.
                this.episodes = App.Companion.getSeriesManager().database.episodeDao().observeEpisodesFrom(Calendar.getInstance().getTimeInMillis());
            }
            LiveData<List<EpisodeItem>> liveData = this.episodes;
            if (liveData != null) {
                // Created once per onCreate with this fragment passed as both arguments, so its
                // emissions arrive in onChanged.
                liveData.observe(this, this);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mEpisodes");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }
}
