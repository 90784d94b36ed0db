/*
 * Shows a list of series under a search-and-sort bar that stays at position 0. Every list the
 * adapter shows is rebuilt from allItems in a Default-dispatcher coroutine. The rebuild sorts by
 * the order stored in Hawk under SORT_ORDER, filters by the query when there is one, and puts a
 * filter Item first. setItems then diffs that list against the current items on the main thread.
 * Typing in the bar calls filterItems, and the applied query goes out through filterLiveData, so
 * every live series row updates its query without a rebind.
 */
package app.ui.list

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SeriesItemBindingBase
import app.databinding.FilterBarBinding
import app.model.series.SeriesItem
import app.model.series.SortOrder
import app.series.load.ApiConfigRepository
import app.util.DateFormatter
import com.bumptech.glide.Glide
import com.orhanobut.hawk.Hawk
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixtenix.oleg.series.time.App
import ru.ixtenix.oleg.series.time.R
import kotlin.math.roundToInt

/**
 * Each SeriesViewHolder uses mOwner to observe filterLiveData. LiveData delivers queries only
 * while the owner is at least started and drops the observers when it is destroyed.
 */
class SeriesAdapter(val mOwner: LifecycleOwner) : ItemListAdapter<SeriesAdapter.Item, RecyclerView.ViewHolder>() {
    companion object {
        /**
         * View type of the filter bar. Series rows use the literal 1 in getItemViewType,
         * onCreateViewHolder and onBindViewHolder.
         */
        const val FILTER_TYPE = 0
    }

    /**
     * Of its callbacks, only onListChanged is called in this class, after every setItems.
     */
    var listener: SeriesItemListeners? = null
    /**
     * Radius of the poster's rounded left corners, computed once per adapter.
     */
    private val cornerRadius = DateFormatter.Helpers.dpToPx(6f).roundToInt()

    /**
     * Source for every rebuild. filterItems and sort read it on a Default-dispatcher thread and
     * never change it, so it keeps the full unfiltered set.
     */
    val allItems: MutableList<SeriesItem> = mutableListOf()
    /**
     * Holds the last non-empty query, or empty after a clear. It is bound into each row and
     * written back into the search field when the bar is rebound.
     */
    var filterText = ""
    /**
     * Sends the applied query to every SeriesViewHolder once the new list is in place.
     */
    private val filterLiveData = MutableLiveData<String>()
    // The filter job still running, cancelled when a newer query arrives.
    private var filterJob: Job? = null

    /**
     * The view type comes from the position alone. So items[0] must be the filter Item, and every
     * later entry must carry a seriesItem, or the !! below throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                holder as SeriesViewHolder
                val item = items[position].seriesItem!!
                val binding = holder.mBinding
                // Clears text left over from the recycled row before the new model and query are
                // bound.
                binding.nameView.text = ""
                binding.posterView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                binding.setModel(item)
                binding.setQuery(filterText)
                // Applies the bindings now rather than on the next frame, so a reused row does not
                // show the previous series for a frame.
                binding.executePendingBindings()
                val path = item.posterPath?.let {
                    ApiConfigRepository.posterUrl(App.configManager.value, it, 300, false, 0)
                }
                // With no poster path the placeholder is set directly. Otherwise Glide loads the
                // URL with only the left corners rounded and hands the holder to
                // SeriesThumbLoadListener.
                if (path != null) {
                    Glide.with(binding.root)
                        .load(path)
                        .placeholder(R.drawable.ic_image)
                        .transform(RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.LEFT))
                        .listener(SeriesThumbLoadListener(holder))
                        .into(binding.posterView)
                } else binding.posterView.setImageResource(R.drawable.ic_image)
            }
            else -> {
                holder as FilterViewHolder
                // The clear control shows only while a query is present, the same rule
                // afterTextChanged applies.
                holder.mBinding.setClearVisible(filterText.isNotEmpty())
                // The watcher is detached while the text is restored. Otherwise setText would fire
                // afterTextChanged, start filterItems and swap the list again on every rebind.
                holder.mBinding.searchQuery.removeTextChangedListener(holder)
                holder.mBinding.searchQuery.setText(filterText)
                holder.mBinding.searchQuery.addTextChangedListener(holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val binding = SeriesItemBindingBase.inflate(inflater, parent, false)
                SeriesViewHolder(binding)
            }
            else -> {
                val binding = FilterBarBinding.inflate(inflater, parent, false)
                FilterViewHolder(binding)
            }
        }
    }

    /**
     * Position 0 is the filter bar whatever the list holds there; Item.type is not read.
     */
    override fun getItemViewType(position: Int): Int =
        when (position) {
            0 -> FILTER_TYPE
            else -> 1
        }

    /**
     * Clears any poster request still running, so a late response cannot land in this view after
     * it is reused for another series.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is SeriesViewHolder) {
            Glide.with(holder.mBinding.root).clear(holder.mBinding.posterView)
            holder.mBinding.posterView.setImageDrawable(null)
        }
    }

    /**
     * Each holder registers itself with filterLiveData when created. Rows on screen then pick up a
     * new query through onChanged without a rebind.
     */
    inner class SeriesViewHolder(val mBinding: SeriesItemBindingBase) : RecyclerView.ViewHolder(mBinding.root), Observer<String> {
        init {
            mBinding.headerLayout.setOnClickListener(SeriesItemClickListener(this@SeriesAdapter, this))
            mBinding.posterView.setOnClickListener(SeriesPosterClickListener(this@SeriesAdapter, this))
            filterLiveData.observe(mOwner, this)
        }

        override fun onChanged(query: String?) {
            mBinding.nameView.text = ""
            mBinding.setQuery(query)
        }
    }

    /**
     * Watches the search field. The watcher is attached in onBindViewHolder, not here.
     */
    inner class FilterViewHolder(val mBinding: FilterBarBinding) : RecyclerView.ViewHolder(mBinding.root), TextWatcher {
        init {
            mBinding.sortButton.setOnClickListener(SortClickListener(this@SeriesAdapter))
            mBinding.clearIcon.setOnClickListener(ClearTextClickListener(this))
            mBinding.searchQuery.onFocusChangeListener = HideKeyboardFocusListener.instance
        }

        /**
         * Every edit toggles the clear control and restarts filtering. A null Editable counts as
         * an empty query.
         */
        override fun afterTextChanged(query: Editable?) {
            mBinding.setClearVisible((query?.length ?: 0) > 0)
            filterItems(query?.toString() ?: "")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Must run on the main thread because it changes items and dispatches change events;
     * filterItems and sort call it inside withContext(Dispatchers.Main). The old list is copied
     * first because items is cleared before the diff runs.
     */
    override fun setItems(items: Collection<Item>?) {
        val oldList = this.items.toList()
        this.items.clear()
        if (items != null)
            this.items.addAll(items)
        val diffUtilCallback = DiffCallback(oldList, this.items)
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        diffResult.dispatchUpdatesTo(this)
        listener?.onListChanged()
    }

    /**
     * Rows match when SeriesItem.equals says so. Rows without a seriesItem match only when both
     * sit at position 0, such as the old and new filter bars, so the bar is kept rather than
     * removed and reinserted.
     */
    inner class DiffCallback(private val oldList: List<Item>, private val newList: List<Item>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition].seriesItem
            val newItem = newList[newItemPosition].seriesItem
            return if (oldItem != null && newItem != null)
                oldItem.equals(newItem)
            else oldItemPosition == 0 && newItemPosition == 0 // compare filter items
        }

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Called only for pairs that areItemsTheSame accepted. Equal ids, or the two filter rows,
         * count as unchanged, so those rows get no rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldId = oldList[oldItemPosition].seriesItem?.id
            val newId = newList[newItemPosition].seriesItem?.id
            return oldId == newId || (oldItemPosition == 0 && newItemPosition == 0)
        }
    }

    /**
     * A non-empty query keeps series whose name contains it, ignoring case; a null name becomes ""
     * and so never matches. An empty query clears filterText and re-sorts the full allItems through
     * sort().
     */
    fun filterItems(query: String) {
        // A job cancelled before it reaches withContext throws there, so its stale list is never
        // applied. Its filtering and sorting still run to the end, since they never suspend.
        filterJob?.cancel()
        if (query != "") {
            filterText = query
            // Each call makes a fresh scope that is not tied to mOwner's lifecycle.
            val scope = CoroutineScope(Dispatchers.Default)
            filterJob = scope.launch {
                // An unset preference reads as NAME_ASC. Any value outside the three listed
                // orders, null included, falls to the ascending-name comparator.
                val sortOrder: SortOrder? = Hawk.get("SORT_ORDER", SortOrder.NAME_ASC)
                // Example: for the query "ar", the names "Dark" and "ARROW" pass and "Lost" does
                // not.
                val sortedList =
                    allItems
                        .filter {
                            (it.seriesName ?: "").contains(query, true)
                        }
                        .sortedWith(
                            when (sortOrder) {
                                SortOrder.NAME_DESC -> FilterNameDescComparator()
                                SortOrder.UNWATCHED_ASC -> FilterRemainingComparator()
                                SortOrder.UNWATCHED_DESC -> FilterRemainingDescComparator()
                                else -> FilterNameComparator()
                            })
                        .map { Item(seriesItem = it) }
                        .toMutableList()
                        .apply {
                            // Putting the filter row first keeps position 0 for the bar, as
                            // getItemViewType expects.
                            add(0, Item(type = FILTER_TYPE))
                        }
                // setItems runs before the query is posted, so observers update rows that already
                // belong to the new list.
                withContext(Dispatchers.Main) {
                    setItems(sortedList)
                    filterLiveData.value = query
                }
            }
        } else {
            filterText = ""
            val scope = CoroutineScope(Dispatchers.Default)
            filterJob = scope.launch {
                val sortOrder: SortOrder? = Hawk.get("SORT_ORDER", SortOrder.NAME_ASC)
                val sortedList =
                    allItems
                        .sortedWith(
                            when (sortOrder) {
                                SortOrder.NAME_DESC -> ResetNameDescComparator()
                                SortOrder.UNWATCHED_ASC -> ResetRemainingComparator()
                                SortOrder.UNWATCHED_DESC -> ResetRemainingDescComparator()
                                else -> ResetNameComparator()
                            })
                        .map { Item(seriesItem = it) }
                        .toMutableList()
                        .apply {
                            add(0, Item(type = FILTER_TYPE))
                        }
                // sort() swaps the list in its own coroutine. filterJob does not track that
                // coroutine, so a later filterItems call cannot cancel it.
                sort()
                withContext(Dispatchers.Main) {
                    // Posting the empty query lets each observing row drop the old one. This may
                    // happen before sort()'s list arrives, since the two coroutines run
                    // independently.
                    filterLiveData.value = query
                }
            }
        }
    }

    /**
     * Ignores filterText and shows every series in allItems, in the stored SORT_ORDER.
     */
    fun sort() {
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            val sortOrder: SortOrder? = Hawk.get("SORT_ORDER", SortOrder.NAME_ASC)
            val sortedList =
                allItems
                    .sortedWith(
                        when (sortOrder) {
                            SortOrder.NAME_DESC -> SortNameDescComparator()
                            SortOrder.UNWATCHED_ASC -> SortRemainingComparator()
                            SortOrder.UNWATCHED_DESC -> SortRemainingDescComparator()
                            else -> SortNameComparator()
                        })
                    .map { Item(seriesItem = it) }
                    .toMutableList()
                    .apply {
                        add(0, Item(type = FILTER_TYPE))
                    }
            withContext(Dispatchers.Main) {
                setItems(sortedList)
            }
        }
    }

    /**
     * seriesItem is null only for the filter row. type defaults to 1 for series rows and is set to
     * FILTER_TYPE for the bar.
     */
    data class Item(val seriesItem: SeriesItem? = null, val type: Int = 1)

    /**
     * Implemented by the host. Only onListChanged is called here, after each setItems dispatch.
     */
    interface SeriesItemListeners {
        fun onSortClick()

        fun onListChanged()

        fun onItemClick(item: SeriesItem)

        fun onPosterClick(item: SeriesItem)
    }

    /**
     * Orders by unwatched episodes, episodesCount minus watchedCount. Example: 10 and 7 give 3, so
     * that series comes before one with 12 and 4, which gives 8.
     */
    class SortRemainingComparator : Comparator<SeriesItem> {
        override fun compare(o1: SeriesItem, o2: SeriesItem)
                = ((o1.episodesCount - o1.watchedCount) compareTo (o2.episodesCount - o2.watchedCount))
    }

    /**
     * Reverses SortRemainingComparator by swapping the operands, so the most unwatched come first.
     */
    class SortRemainingDescComparator : Comparator<SeriesItem> {
        override fun compare(o1: SeriesItem, o2: SeriesItem)
                = ((o2.episodesCount - o2.watchedCount) compareTo (o1.episodesCount - o1.watchedCount))
    }

    /**
     * compareValues puts a null name before any name. String comparison is case-sensitive, so
     * "Zoo" sorts before "apple".
     */
    class SortNameComparator : Comparator<SeriesItem> {
        override fun compare(o1: SeriesItem, o2: SeriesItem) = compareValues(o1.seriesName, o2.seriesName)
    }

    /**
     * Swapping the operands reverses the order, so null names come last.
     */
    class SortNameDescComparator : Comparator<SeriesItem> {
        override fun compare(o1: SeriesItem, o2: SeriesItem) = compareValues(o2.seriesName, o1.seriesName)
    }

    /**
     * Same ordering as SortRemainingComparator, chosen in the empty-query branch of filterItems.
     */
    class ResetRemainingComparator : Comparator<SeriesItem> {
        override fun compare(o1: SeriesItem, o2: SeriesItem)
                = ((o1.episodesCount - o1.watchedCount) compareTo (o2.episodesCount - o2.watchedCount))
    }

    /**
     * Same ordering as SortRemainingDescComparator, for the empty-query branch.
     */
    class ResetRemainingDescComparator : Comparator<SeriesItem> {
        override fun compare(o1: SeriesItem, o2: SeriesItem)
                = ((o2.episodesCount - o2.watchedCount) compareTo (o1.episodesCount - o1.watchedCount))
    }

    /**
     * Same ordering as SortNameComparator, nulls first, for the empty-query branch.
     */
    class ResetNameComparator : Comparator<SeriesItem> {
        override fun compare(o1: SeriesItem, o2: SeriesItem) = compareValues(o1.seriesName, o2.seriesName)
    }

    /**
     * Same ordering as SortNameDescComparator, nulls last, for the empty-query branch.
     */
    class ResetNameDescComparator : Comparator<SeriesItem> {
        override fun compare(o1: SeriesItem, o2: SeriesItem) = compareValues(o2.seriesName, o1.seriesName)
    }

    /**
     * Orders the matches of a non-empty query the same way SortNameComparator does.
     */
    class FilterNameComparator : Comparator<SeriesItem> {
        override fun compare(o1: SeriesItem, o2: SeriesItem) = compareValues(o1.seriesName, o2.seriesName)
    }

    /**
     * Descending name order for the matches of a query, with null names last.
     */
    class FilterNameDescComparator : Comparator<SeriesItem> {
        override fun compare(o1: SeriesItem, o2: SeriesItem) = compareValues(o2.seriesName, o1.seriesName)
    }

    /**
     * Orders query matches by unwatched episodes, fewest first.
     */
    class FilterRemainingComparator : Comparator<SeriesItem> {
        override fun compare(o1: SeriesItem, o2: SeriesItem)
                = ((o1.episodesCount - o1.watchedCount) compareTo (o2.episodesCount - o2.watchedCount))
    }

    /**
     * Orders query matches by unwatched episodes, most first.
     */
    class FilterRemainingDescComparator : Comparator<SeriesItem> {
        override fun compare(o1: SeriesItem, o2: SeriesItem)
                = ((o2.episodesCount - o2.watchedCount) compareTo (o1.episodesCount - o1.watchedCount))
    }
}
