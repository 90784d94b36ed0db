/*
 * Shows a series as one flat RecyclerView list: an optional banner row, a header card for each
 * season and, under each expanded season, that season's episode rows. setItems rebuilds the list
 * from a flat episode list. It groups runs of consecutive episodes with the same airedSeason into
 * a SeasonItem that also counts watched episodes. It reads banner, seasonPosters and
 * selectedSeasonId at call time, so these must be set first. The old and new lists are then diffed
 * with SeriesDiffCallback, and only the changes are dispatched.
 */
package app.ui.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckBoxItemBinding
import app.databinding.SeriesHeaderBinding
import app.databinding.SeasonCardBinding
import app.model.series.EpisodeItem
import app.model.series.Poster
import app.model.series.SeasonItem
import app.model.series.SeriesBanner
import app.series.load.ApiConfigRepository
import app.util.DateFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import ru.ixtenix.oleg.series.time.App
import ru.ixtenix.oleg.series.time.R
import java.util.HashMap
import kotlin.math.roundToInt

class SeriesListAdapter : ItemListAdapter<SeriesListAdapter.Item, RecyclerView.ViewHolder>() {
    /**
     * The corner radius of season thumbnails. For example, 6dp at density 2.0 gives
     * 12px.
     */
    val cornerRadius: Int = DateFormatter.Helpers.dpToPx(6f).roundToInt()
    /**
     * Bottom margin in pixels, placed under the banner row and under the last episode row of each
     * run of episodes.
     */
    val itemSpacing: Int = DateFormatter.Helpers.dpToPx(8f).roundToInt()

    /**
     * Keyed by season number; the entry under key -1 is the fallback poster for seasons that have
     * no entry of their own.
     */
    @SuppressLint("UseSparseArrays")
    val seasonPosters = HashMap<Int, Poster>()
    /**
     * Season header items from the last setItems call, in list order; setItems clears and refills
     * it.
     */
    val seasons = mutableListOf<SeasonItem>()
    /**
     * setItems compares this with each episode's airedSeason; a group whose number equals it is
     * built expanded and gets episode rows.
     */
    var selectedSeasonId = -1
    /**
     * Becomes the first row only when it is non-null and setItems receives a non-empty episode
     * list.
     */
    var banner: SeriesBanner? = null

    var listener: SeriesActionListener? = null

    // type: 0 = banner, 1 = season, 2 = episode
    data class Item(
        val type: Int = 2, val season: SeasonItem? = null, val episode: EpisodeItem? = null,
        var banner: SeriesBanner? = null
    )

    /**
     * The view type is Item.type, so onCreateViewHolder and onBindViewHolder switch on the same
     * codes.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    /**
     * The casts and !! rely on each Item carrying the field for its type, as setItems builds them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position].type) {
            0 -> {
                holder as BannerViewHolder
                with(items[position].banner!!) {
                    holder.binding.setTitle(seriesName)
                    // The image is hidden on every bind and stays hidden when backdropUrl returns
                    // null.
                    holder.binding.banner.visibility = View.GONE
                    // Glide decodes the image to a square 794dp in pixels on each side and rounds
                    // its corners with a 25dp radius.
                    ApiConfigRepository.backdropUrl(App.configManager.value, banner, 794, false, 4)?.also { url ->
                        val size = DateFormatter.Helpers.dpToPx(794f).toInt()
                        val radius = DateFormatter.Helpers.dpToPx(25f).toInt()

                        Glide.with(holder.binding.banner).load(url)
                            .apply(RequestOptions().override(size, size).transform(RoundedCornersTransformation(radius, 0)))
                            .listener(SeriesBannerLoadListener(holder))
                            .into(holder.binding.banner)
                    }
                }
            }
            1 -> {
                holder as SeasonViewHolder
                with(items[position].season!!) {
                    // This is reset on every bind, so a recycled holder starts from CENTER_INSIDE.
                    holder.binding.posterImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    holder.binding.setItem(this)
                    // Applies the binding now rather than at the next frame, so the row is laid
                    // out with the current season.
                    holder.binding.executePendingBindings()
                    // With no posterPath or no URL, the placeholder is set directly, which also
                    // replaces any earlier image on a recycled holder.
                    val image = posterPath?.let { ApiConfigRepository.posterUrl(App.configManager.value, it, 300, false, 4) }
                    if (image != null) {
                        Glide.with(holder.binding.root).load(image)
                            .placeholder(R.drawable.ic_image)
                            .transform(RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.LEFT))
                            .listener(ThumbLoadListener(holder))
                            .into(holder.binding.posterImage)
                    } else holder.binding.posterImage.setImageResource(R.drawable.ic_image)
                }
            }
            else -> {
                holder as EpisodeViewHolder
                with(items[position].episode!!) {
                    // Example: rows [banner, season, ep1, ep2, season] give ep1 margin 0 with a
                    // divider, and ep2 margin itemSpacing with no divider, because the row after
                    // it is type 1.
                    val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                    params.bottomMargin = if (holder.adapterPosition == itemCount - 1 ||
                            getItem(holder.adapterPosition + 1).type != 2) itemSpacing else 0

                    holder.binding.setItem(this)
                    holder.binding.setHasDivider(holder.adapterPosition != itemCount - 1 &&
                            getItem(holder.adapterPosition + 1).type == 2)
                    holder.binding.executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> BannerViewHolder(
                SeriesHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        1 -> SeasonViewHolder(
                SeasonCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
            )
        else -> EpisodeViewHolder(CheckBoxItemBinding.inflate(LayoutInflater.from(parent.context),
                parent, false))
    }

    /**
     * Cancels any pending Glide load for the poster, so it cannot land in a reused view, and drops
     * the drawable.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is SeasonViewHolder) {
            Glide.with(holder.binding.root).clear(holder.binding.posterImage)
            holder.binding.posterImage.setImageDrawable(null)
        }
    }

    /**
     * A null or empty list leaves the adapter with no rows, not even the banner.
     */
    fun setItems(values: List<EpisodeItem>?) {
        // The old rows are copied before items is cleared in place; without the copy, the diff
        // would compare the new list with itself.
        val oldList = items.toList()
        items.clear()
        seasons.clear()

        if (!values.isNullOrEmpty()) {
            banner?.also { items.add(Item(type = 0, banner = it)) }

            var season: SeasonItem? = null

            for (episode in values) {
                // Episodes must arrive grouped by season: a season number that reappears after
                // another season starts a second header with the same number.
                if (season == null || season.number != episode.airedSeason) {
                    // Example: with posters {1: A, -1: D}, season 1 gets A and season 2 gets D;
                    // with no -1 entry, season 2 gets null.
                    val posterPath =
                            ((seasonPosters[episode.airedSeason]?.posterPath) ?: seasonPosters[-1]?.posterPath)
                    season = SeasonItem(
                        episode.airedSeason, episode.airedSeason == selectedSeasonId, 0,
                        mutableListOf(), posterPath
                    )

                    seasons.add(season)
                    items.add(Item(type = 1, season = season))
                }

                // Episodes of a collapsed season still go into season.episodes and the watched
                // count, but get no row of their own.
                season.episodes.add(episode)
                if (episode.isWatched) season.watchedCount++
                if (season.isExpanded) items.add(Item(episode = episode))
            }
        }

        DiffUtil.calculateDiff(SeriesDiffCallback(oldList, items)).dispatchUpdatesTo(this)
    }

    /**
     * Listeners are attached once, when the holder is created, and receive this adapter and the
     * holder rather than an item.
     */
    inner class SeasonViewHolder(val binding: SeasonCardBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.infoLayout.setOnClickListener(SeasonItemClickListener(this@SeriesListAdapter, this))
            binding.posterImage.setOnClickListener(SeasonPosterClickListener(this@SeriesListAdapter, this))
        }
    }

    inner class BannerViewHolder(val binding: SeriesHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once here, because every banner row has the same bottom margin.
            val params = itemView.layoutParams as RecyclerView.LayoutParams
            params.bottomMargin = itemSpacing
        }
    }

    inner class EpisodeViewHolder(val binding: CheckBoxItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(EpisodeClickListener(this@SeriesListAdapter, this))
            binding.checkBox.setOnCheckedChangeListener(EpisodeCheckListener(binding, this@SeriesListAdapter, this))
        }
    }

    /**
     * Identity and content checks for the rows that setItems builds, so DiffUtil can move, change
     * or animate rows instead of rebinding all of them.
     */
    inner class SeriesDiffCallback(
        private val oldList: List<Item>,
        private val newList: List<Item>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Banner rows compare their banner and seriesName; season and episode rows delegate to
         * contentEquals; rows of different types never match.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            if (oldItem.type == 0 && newItem.type == 0 &&
                    oldItem.banner?.banner == newItem.banner?.banner &&
                    oldItem.banner?.seriesName == newItem.banner?.seriesName)
                return true
            if (oldItem.type == 1 && newItem.type == 1 &&
                    oldItem.season?.contentEquals(newItem.season) == true)
                return true
            return oldItem.type == 2 && newItem.type == 2 &&
                    oldItem.episode?.contentEquals(newItem.episode) == true
        }

        /**
         * Banner rows always count as the same item; seasons match by number and episodes by id.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            if (oldItem.type == 0 && newItem.type == 0)
                return true
            if (oldItem.type == 1 && newItem.type == 1 &&
                    oldItem.season?.number == newItem.season?.number)
                return true
            return oldItem.type == 2 && newItem.type == 2 &&
                    oldItem.episode?.id == newItem.episode?.id
        }
    }

    /**
     * Callbacks for taps on an episode, a change to its watched state, and taps on a season card
     * or its poster; the listener field holds the implementation.
     */
    interface SeriesActionListener {
        fun onEpisodeClick(episode: EpisodeItem)
        fun onEpisodeWatchedChanged(episode: EpisodeItem)

        fun onSeasonClick(season: SeasonItem)
        fun onSeasonPosterClick(season: SeasonItem)
    }
}
