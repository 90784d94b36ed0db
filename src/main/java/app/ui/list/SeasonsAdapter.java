/*
 * Shows a flat list built from seasons: a header row per season, followed, when that season is
 * expanded, by one row per episode or, if it has no episodes yet, a single loading row. Callers
 * fill seasons and call updateItems, which rebuilds items and lets DiffUtil dispatch only the
 * changed rows. Each item's type selects the view type, holder class and binding, and each holder
 * attaches its click listener once, when it is created. Episode holders share measuredWidth so
 * that every date column starts at the same minimum width.
 */
package app.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListItemBinding;
import app.databinding.SeasonRowBinding;
import app.databinding.ToggleItemBinding;
import app.model.series.Season;
import app.model.series.episode.Episode;
import app.util.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.ixtenix.oleg.series.time.R;

public final class SeasonsAdapter extends ItemListAdapter<SeasonsAdapter.SeasonsItem, RecyclerView.ViewHolder> {
    /**
     * Source data for updateItems; changing it shows nothing until updateItems runs, because
     * binding reads only from items.
     */
    public final List<Season> seasons = new ArrayList<>();

    /**
     * Width in pixels of a formatted sample date, measured by the first EpisodeViewHolder; 0 means
     * not measured yet.
     */
    public int measuredWidth;

    /**
     * Callbacks for season and episode rows; null until set.
     */
    @Nullable
    public SeasonsListener listener;

    public SeasonsAdapter() {
    }

    /**
     * One row of the flattened list. type selects the holder and binding; updateItems sets season
     * for every row kind, episode only for episode rows and loadState only for loading rows.
     */
    public static final class SeasonsItem {

        // 1: season, 2: episode, 3: episodes loading state
        public int type;
        public Season season;
        public Episode episode;
        public int loadState;

        public SeasonsItem(int type, Season season, Episode episode, int loadState) {
            this.type = type;
            this.season = season;
            this.episode = episode;
            this.loadState = loadState;
        }

        /**
         * Yields a season header with no season, no episode and load state 0, since mask 15 sets
         * all four bits.
         */
        public SeasonsItem() {
            this(0, null, null, 0, 15);
        }

        // Each set bit of mask replaces the matching argument with its default value
        public SeasonsItem(int type, Season season, Episode episode, int loadState, int mask) {
            // Example: type 1 with mask 8 keeps type 1, the season and the episode, and forces
            // loadState to 0, which is how updateItems builds header and episode rows.
            type = (mask & 1) != 0 ? 1 : type;
            season = (mask & 2) != 0 ? null : season;
            episode = (mask & 4) != 0 ? null : episode;
            loadState = (mask & 8) != 0 ? 0 : loadState;
            this.type = type;
            this.season = season;
            this.episode = episode;
            this.loadState = loadState;
        }

        /**
         * Two items are equal only when type, season, episode and loadState all match; seasons and
         * episodes are compared with their own equals.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SeasonsItem)) {
                return false;
            } else {
                SeasonsItem that = (SeasonsItem) other;
                if (this.type != that.type) {
                    return false;
                } else if (!Objects.equals(this.season, that.season)) {
                    return false;
                } else if (!Objects.equals(this.episode, that.episode)) {
                    return false;
                } else {
                    return this.loadState == that.loadState;
                }
            }
        }

        /**
         * Combines the same four fields as equals using the multiply-by-31 scheme, with 0 for a
         * null season or episode, so equal items hash alike.
         */
        public int hashCode() {
            int result = this.type;
            Season season = this.season;
            result = result * 31 + (season == null ? 0 : season.hashCode());
            Episode episode = this.episode;
            result = result * 31 + (episode == null ? 0 : episode.hashCode());
            result = result * 31 + this.loadState;
            return result;
        }

        public String toString() {
            return new StringBuilder("Item(type=").append(this.type).append(", season=").append(this.season).append(", episode=").append(this.episode).append(", loadState=").append(this.loadState).append(')').toString();
        }
    }

    public interface SeasonsListener {
        void onSeasonClicked(Season season);

        void onEpisodeClicked(Episode episode);
    }

    /**
     * Returns the stored type, so view types are 1 for season headers, 2 for episodes and 3 for
     * loading rows.
     */
    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 2 gets an episode holder and type 3 a loading holder; any other value, including 1,
        // gets a season header holder.
        if (viewType != 2) {
            if (viewType != 3) {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                SeasonRowBinding binding = SeasonRowBinding.inflate(layoutInflater, parent, false);
                viewHolder = new SeasonViewHolder(binding);
            } else {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                ListItemBinding binding = ListItemBinding.inflate(layoutInflater, parent, false);
                viewHolder = new LoadingViewHolder(binding);
            }
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            ToggleItemBinding binding = ToggleItemBinding.inflate(layoutInflater, parent, false);
            viewHolder = new EpisodeViewHolder(binding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeasonsAdapter.SeasonsItem item = this.items.get(position);
        switch(item.type) {
            case 1:
                SeasonViewHolder seasonViewHolder = (SeasonViewHolder) holder;
                Season newSeason = item.season;
                assert newSeason != null;
                seasonViewHolder.season = newSeason;
                int number = newSeason.getNumber();
                SeasonRowBinding binding;
                String title;
                Context context;
                // Season numbers above 0 fill the numbered pattern, so season 3 fills it with 3; a
                // number of 0 or below uses the special-season title.
                if (number > 0) {
                    binding = seasonViewHolder.binding;
                    context = seasonViewHolder.itemView.getContext();
                    title = context.getString(R.string.season_n_pattern, number);
                    binding.setTitle(title);
                } else {
                    binding = seasonViewHolder.binding;
                    context = seasonViewHolder.itemView.getContext();
                    title = context.getString(R.string.season_special);
                    binding.setTitle(title);
                }

                // Every header except the one at adapter position 0 gets a divider.
                seasonViewHolder.binding.setHasDivider(seasonViewHolder.getAdapterPosition() != 0);
                // executePendingBindings applies the new values now rather than on the next frame,
                // so the row does not briefly show its previous data.
                seasonViewHolder.binding.executePendingBindings();
                return;
            case 2:
                EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
                Episode episode = item.episode;
                assert episode != null;
                episodeViewHolder.episode = episode;
                episodeViewHolder.binding.setEpisode(episode);
                // The flag is passed to setHasDivider. It is true only when the following row is
                // also an episode, so the last row and the row before the next header get false.
                boolean hasDivider = false;
                boolean nextIsEpisode = false;
                // Example: for rows header, E1, E2, header, E1 at position 1 gets true because
                // position 2 is an episode, while E2 gets false. The last row skips the lookup, so
                // position + 1 never runs past the list.
                if (episodeViewHolder.getAdapterPosition() != this.getItemCount() - 1) {
                    if (this.getItem(episodeViewHolder.getAdapterPosition() + 1).type == 2) {
                        nextIsEpisode = true;
                    }

                    if (nextIsEpisode) {
                        hasDivider = true;
                    }
                }

                episodeViewHolder.binding.setHasDivider(hasDivider);
                episodeViewHolder.binding.executePendingBindings();
                return;
            case 3:
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                Season season = item.season;
                assert season != null;
                loadingViewHolder.season = season;
                // The status comes from the season's current load state, not from the loadState
                // copy taken when items were built.
                loadingViewHolder.binding.setStatus(season.getLoadState());
                loadingViewHolder.binding.setHasDivider(false);
                loadingViewHolder.binding.executePendingBindings();
                break;
        }
    }

    /**
     * Rebuilds items from seasons and animates the difference. Call it after changing seasons or a
     * season's expanded flag, episodes or load state.
     */
    public final void updateItems() {
        // The current rows are copied before clearing because items is cleared and refilled in
        // place; diffing against that same list would find no change.
        List oldItems = CollectionsKt.toMutableList(this.items);
        this.items.clear();
        Iterator iterator = this.seasons.iterator();

        while(iterator.hasNext()) {
            Season season = (Season)iterator.next();
            this.items.add(new SeasonsItem(1, season, null, 0, 8));
            // An expanded season with no episodes gets one loading row that carries its load
            // state, and an expanded season with episodes gets one row per episode. A collapsed
            // season shows only its header.
            if (season.isExpanded() && season.getEpisodes().isEmpty()) {
                this.items.add(new SeasonsItem(3, season, null, season.getLoadState()));
            } else if (season.isExpanded()) {
                Iterator episodeIterator = season.getEpisodes().iterator();

                while(episodeIterator.hasNext()) {
                    Episode episode = (Episode)episodeIterator.next();
                    this.items.add(new SeasonsItem(2, season, episode, 0, 8));
                }
            }
        }

        // calculateDiff compares the copied old rows with the new ones, and dispatchUpdatesTo
        // sends the resulting inserts, removals, moves and changes to this adapter.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemsDiffCallback(oldItems, this.items));
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Tells DiffUtil how rows match between the two lists. Rows count as the same item when their
     * types match; areContentsTheSame then decides whether a matched row is rebound.
     */
    public final class ItemsDiffCallback extends DiffUtil.Callback {
        @NotNull
        public final List<SeasonsAdapter.SeasonsItem> oldList;
        @NotNull
        public final List<SeasonsAdapter.SeasonsItem> newList;

        public ItemsDiffCallback(@NotNull List<SeasonsAdapter.SeasonsItem> oldList, @NotNull List<SeasonsAdapter.SeasonsItem> newList) {
            super();
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return this.oldList.get(oldItemPosition).type == this.newList.get(newItemPosition).type;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            SeasonsAdapter.SeasonsItem oldItem = this.oldList.get(oldItemPosition);
            SeasonsAdapter.SeasonsItem newItem = this.newList.get(newItemPosition);
            switch(oldItem.type) {
                case 1:
                    assert oldItem.season != null;

                    if (oldItem.season.getNumber() == newItem.season.getNumber() && oldItem.season.isExpanded() == newItem.season.isExpanded()) {
                        return true;
                    }
                    break;
                case 2:
                    Episode oldEpisode = oldItem.episode;
                    String oldName = oldEpisode == null ? null : oldEpisode.getName();
                    Episode newEpisode = newItem.episode;
                    String newName = newEpisode != null ? newEpisode.getName() : null;
                    if (TextUtils.equals(oldName, newName) && (oldItem.episode.getAirDate() == null ? newItem.episode.getAirDate() == null : oldItem.episode.getAirDate() != null && Objects.equals(oldItem.episode.getAirDate(), newItem.episode.getAirDate()))) {
                        return true;
                    }
                    break;
                case 3:
                    if (oldItem.loadState == newItem.loadState) {
                        return true;
                    }
            }

            return false;
        }
    }

    /**
     * Holds a season header row; season is set on each bind, while the click listener is attached
     * once, when the holder is created.
     */
    public final class SeasonViewHolder extends RecyclerView.ViewHolder {
        public Season season;
        public final SeasonRowBinding binding;

        public SeasonViewHolder(SeasonRowBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            mBinding.getRoot().setOnClickListener((new SeasonToggleClickListener(this, SeasonsAdapter.this)));
        }
    }

    /**
     * Holds an episode row and fixes the minimum width of its date column.
     */
    public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public Episode episode;
        public final ToggleItemBinding binding;

        public EpisodeViewHolder(ToggleItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            mBinding.getRoot().setOnClickListener(new SeasonEpisodeClickListener(SeasonsAdapter.this, this));
            // Measure a sample date once and use its width as the minimum for all rows
            if (measuredWidth == 0) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, 2000);
                cal.set(Calendar.MONTH, 10);
                cal.set(Calendar.DAY_OF_MONTH, 20);
                mBinding.dateView.setText(DateFormatter.Helpers.formatDateOrDash(cal.getTime()));
                mBinding.dateView.measure(0, 0);
                measuredWidth = mBinding.dateView.getMeasuredWidth();
            }

            // Applying the minimum on every holder keeps date columns aligned, even when a
            // formatted date is shorter than the sample.
            mBinding.dateView.setMinWidth(measuredWidth);
        }

    }

    /**
     * Holds a loading row for an expanded season whose episodes are not listed yet; its click
     * listener is created once per holder.
     */
    public final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public Season season;
        public final ListItemBinding binding;
        public LoadingViewHolder(ListItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            mBinding.getRoot().setOnClickListener(new SeasonClickListener(this, SeasonsAdapter.this));
        }

    }
}
