/*
 * Shows one series as a list of seasons and episodes under a blurred banner header. Episodes come
 * from a Room LiveData query observed from onCreate, and each emission refills the adapter. In
 * onViewCreated a background coroutine looks up the banner and the season posters, then on the
 * main thread adds or updates the banner row and gives season rows their poster paths, diffing old
 * against new rows. Clicking a season poster expands or collapses it. Clicking a season opens an
 * actions dialog whose result comes back through onActivityResult with code 10004 and marks the
 * season watched or unwatched.
 */
package app.series.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.databinding.SeasonsBindingBase
import app.model.series.EpisodeItem
import app.model.series.Poster
import app.model.series.SeasonItem
import app.model.series.SeriesBanner
import app.permission.dialog.SeriesActionsDialogFragment
import app.ui.list.SeriesListAdapter
import app.util.DateFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixtenix.oleg.series.time.App
import ru.ixtenix.oleg.series.time.R
import ru.ixtenix.oleg.series.time.room.SeriesDatabase
import ru.ixtenix.oleg.series.time.ui.view.NonScrollingLinearLayoutManager
import kotlin.math.roundToInt

class SeasonsFragment : BaseBindingFragment<SeasonsBindingBase>(R.layout.fmt_seasons),
    Observer<List<EpisodeItem>>,
    SeriesListAdapter.SeriesActionListener {

    /**
     * Read from the "ID" argument in onCreate; it keys the episode query, the banner and poster
     * lookups and the season updates.
     */
    private var seriesId = 0L

    /**
     * The observer, the click handlers and the poster lookup all share this adapter; its items
     * list is rebuilt in place, so each diff compares a snapshot against it.
     */
    private val adapter = SeriesListAdapter()
    /**
     * Written only on the main thread once the lookup finishes; while it is non-null,
     * onViewCreated starts no new lookup.
     */
    private var seriesBanner: SeriesBanner? = null
    // The poster lookup of the current view, cancelled when the view is destroyed.
    private var posterJob: Job? = null
    private lateinit var episodes: LiveData<List<EpisodeItem>>

    /**
     * Observation is tied to the fragment lifecycle rather than the view's, so it is registered
     * once and lasts across view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter.listener = this

        // requireArguments throws when there are no arguments; a missing "ID" key gives 0 through
        // Bundle.getLong.
        seriesId = requireArguments().getLong("ID")
        episodes = App.seriesManager.value.database.episodeDao().observeShowEpisodes(seriesId)
        episodes.observe(this, this)
    }

    override fun onEpisodeWatchedChanged(episodeItem: EpisodeItem) {
        // Only forwards the id and the episode's current isWatched flag; the adapter rows are not
        // changed here.
        App.seriesManager.value.updateEpisodeWatched(episodeItem.id, episodeItem.isWatched)
    }

    override fun onEpisodeClick(episodeItem: EpisodeItem) {

        val showId: Long = episodeItem.seriesId
        val seasonNumber: Int = episodeItem.airedSeason
        val episodeNumber: Int = episodeItem.airedEpisodeNumber
        // A null series name is passed as an empty string, while language may stay null and the
        // banner is stored explicitly as null.
        val showName: String = episodeItem.seriesName ?: ""
        val language: String? = episodeItem.language

        val fragment = EpisodeInfoFragment().apply {
            requireArguments().apply {
                putLong("show_id", showId)
                putInt("season_n", seasonNumber)
                putInt("episode_n", episodeNumber)
                putString("show_name", showName)
                putString("language", language)
                putSerializable("banner", null)
            }
        }
        showFragment(fragment, true)
    }

    // Item types: 0 = banner, 1 = season, 2 = episode
    override fun onSeasonPosterClick(season: SeasonItem) {
        // Works as an accordion: clicking the selected season again sets -1 and collapses all, and
        // clicking another selects it and collapses the previous one, e.g. selected 2, click 2
        // gives -1, click 3 gives 3.
        val clickedSeason = season.number

        adapter.selectedSeasonId = if (adapter.selectedSeasonId == clickedSeason) -1 else clickedSeason

        // The snapshot is taken before clear because items is mutated in place and the diff needs
        // the old rows.
        val oldList = adapter.items.toList()
        adapter.items.clear()
        adapter.banner?.let {
            adapter.items.add(SeriesListAdapter.Item(0, null, null, it))
        }

        // Holds the clicked season's index in the rebuilt list, e.g. banner at 0, season 1 at 1
        // expanded with 5 episodes at 2 to 6, so season 2 lands at 7.
        var scrollPos = -1
        adapter.seasons.forEach { season ->
            season.isExpanded = season.number == adapter.selectedSeasonId

            adapter.items.add(SeriesListAdapter.Item(1, season = season))
            if (season.number == clickedSeason)
                scrollPos = adapter.items.size - 1

            if (season.isExpanded) {
                season.episodes.forEach { episode ->
                    adapter.items.add(SeriesListAdapter.Item(2, null, episode))
                }
            }
        }
        val diffCallback = adapter.SeriesDiffCallback(oldList, adapter.items)
        // DiffUtil turns the snapshot and the rebuilt list into insert and remove notifications,
        // so only the toggled seasons' episode rows change.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(adapter)

        // Index 0 is excluded, so there is no scroll when the clicked season is the first row; the
        // negative offset puts the row's top 4dp above the list's top edge.
        if (scrollPos > 0)
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPos, -DateFormatter.Helpers.dpToPx(4f).roundToInt())
    }

    override fun onSeasonClick(season: SeasonItem) {
        // Season numbers of 0 or below get the special-season label.
        val text: String = if (season.number > 0)
            getString(R.string.season_n_pattern, season.number)
        else getString(R.string.season_special)

        val seasonNumber = season.number
        val watchedCount = season.watchedCount
        val total = season.episodes.size

        val dialog = SeriesActionsDialogFragment().apply {
            // Request code 10004 routes the dialog's result back to onActivityResult below.
            setTargetFragment(this@SeasonsFragment, 10004)
            arguments!!.apply {
                putString("title", text)
                putLong("ID", seriesId)
                putInt("watched_count", watchedCount)
                putInt("total", total)
                putString("language", "")
                putBoolean("is_season", true)
                putInt("season_n", seasonNumber)
            }
        }
        showDialog(dialog)
    }

    override fun onChanged(episodes: List<EpisodeItem>?) {
        // Every emission of the Room query replaces the adapter content, and null is passed
        // through as it is.
        adapter.setItems(episodes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The poster lookup runs once per fragment instance, again only when a destroyed view
        // cancelled it. A recreated view reuses the banner already stored on the adapter.
        if (seriesBanner == null) {
            // GlobalScope does not follow the fragment lifecycle; only the stored Job, cancelled
            // in onDestroyView, stops this work.
            posterJob = GlobalScope.launch {
                val found = App.seriesManager.value.findBanner(seriesId)

                // Create the database on first use
                if (SeriesDatabase.instance == null) {
                    synchronized(SeriesDatabase::class.java) {
                        if (SeriesDatabase.instance == null) {
                            SeriesDatabase.instance = Room.databaseBuilder(App.instance, SeriesDatabase::class.java, "series_db")
                                .fallbackToDestructiveMigration()
                                .build()
                        }
                    }
                }
                val database = SeriesDatabase.instance!!

                // A null result becomes an empty list, and the show's own poster is appended with
                // subType "-1" as the fallback entry.
                val posters: MutableList<Poster> = database.posterDao().getSeasonPosters(seriesId)?.toMutableList() ?: mutableListOf()
                database.showDao().getPoster(seriesId)?.let {
                    it.subType = "-1"
                    it.type = "season_poster"
                    posters.add(it)

                    if (posters.size > 1)
                        // The sort compares subType strings, so "-1" comes before digits and "10"
                        // before "2".
                        posters.sortBy { poster -> poster.subType }
                }

                // Adapter and binding are touched only here on the main thread, and withContext
                // does not start this block once the job is cancelled.
                withContext(Dispatchers.Main) {
                    seriesBanner = found
                    adapter.banner = seriesBanner
                    // With no rows yet, only adapter.banner is set and no banner row is inserted.
                    if (adapter.items.isNotEmpty()) {
                        if (adapter.items[0].type == 0) {
                            adapter.items[0].banner = seriesBanner
                            adapter.notifyItemChanged(0)

                        } else {
                            val bannerItem = SeriesListAdapter.Item(0, null, null, seriesBanner)
                            adapter.items.add(0, bannerItem)
                            adapter.notifyItemInserted(0)
                        }
                    }

                    // Posters without a numeric season number are kept under -1
                    adapter.seasonPosters.apply {
                        clear()

                        posters.forEach {
                            try {
                                // A non-numeric subType is stored under -1; with duplicate keys
                                // the later poster in sorted order replaces the earlier one.
                                put(Integer.parseInt(it.subType), it)
                            } catch (e: Exception) {
                                put(-1, it)
                            }
                        }
                    }

                    if (adapter.items.isNotEmpty()) {
                        val oldList = adapter.items.toList().map {
                            SeriesListAdapter.Item(it.type, it.season, it.episode, it.banner)
                        }

                        adapter.items.forEach {
                            if (it.type == 1) {
                                // A season takes the poster with its own number, else the -1
                                // fallback, else null.
                                it.season?.let { season ->
                                    season.posterPath = adapter.seasonPosters[season.number]?.posterPath ?: adapter.seasonPosters[-1]?.posterPath
                                }
                            }
                        }

                        val diff = DiffUtil.calculateDiff(adapter.SeriesDiffCallback(oldList, adapter.items))
                        diff.dispatchUpdatesTo(adapter)
                    }

                    // The title is null when no banner was found.
                    binding.setTitle(seriesBanner?.seriesName)
                    // A null URL skips the image load entirely.
                    val url = App.configManager.value.configuration.getBackdropUrl(seriesBanner?.banner, 794, true)

                    url?.let {
                        // The image is requested as a square of 794dp converted to pixels,
                        // matching the width passed to getBackdropUrl.
                        val size = DateFormatter.Helpers.dpToPx(794f).toInt()
                        val blur = DateFormatter.Helpers.dpToPx(25f).toInt()

                        // Glide.with(fragment) ties the request to the fragment's lifecycle.
                        Glide.with(this@SeasonsFragment)
                                .load(it)
                                .apply(RequestOptions().override(size, size).transform(BlurTransformation(blur)))
                                .listener(PosterImageListener(this@SeasonsFragment))
                                .into(binding.header.banner)
                    }
                }
            }
        }

        val list: RecyclerView = binding.recyclerView
        list.layoutManager = NonScrollingLinearLayoutManager(view.context)
        list.adapter = adapter

        // Zero add duration makes rows inserted by an expansion appear without a fade-in.
        list.itemAnimator?.addDuration = 0

        // Refills rows from the latest cached value, which is null before the query's first
        // result.
        adapter.setItems(episodes.value)
    }

    override fun onDestroyView() {
        // Cancelling before super keeps a pending main-thread block from touching the destroyed
        // view's binding.
        posterJob?.cancel()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Acts only on non-null data with RESULT_OK and code 10004; the action picks the watched
        // state, and a missing "season_n" extra gives -1.
        data?.run {
            if (resultCode == Activity.RESULT_OK) {
                when (requestCode) {
                    10004 -> {
                        val seasonNumber = data.getIntExtra("season_n", -1)

                        when (data.action) {
                            "mark_as_watched" -> {
                                App.seriesManager.value.updateSeasonWatched(seriesId, seasonNumber, true)
                            }
                            "mark_as_unwatched" -> {
                                App.seriesManager.value.updateSeasonWatched(seriesId, seasonNumber, false)
                            }
                        }
                    }
                }
            }
        }
        // super still runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
