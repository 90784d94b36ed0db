/*
 * RecyclerView adapter for episode rows bound to the li_episode layout. Items live in
 * ItemListAdapter's shared list, but setItems here diffs the old and new lists with
 * EpisodeDiffCallback, so only changed rows are notified. Each holder attaches ItemClickListener
 * to the row and CheckedChangeListener to the watched check box once, when it is created.
 * showChecks is fixed at construction.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EpisodeBinding;
import app.model.series.EpisodeItem;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ru.ixtenix.oleg.series.time.R;

public final class EpisodeAdapter extends ItemListAdapter<EpisodeItem, RecyclerView.ViewHolder> {
    /**
     * This field is public and not set by the constructor, so it stays null until assigned.
     */
    public EpisodeItemListener listener;
    /**
     * Each holder reads this once, at creation time, to set whether its row is selectable.
     */
    public final boolean showChecks;

    public interface EpisodeItemListener {
        void onItemCheck(EpisodeItem episodeItem);

        void onItemClick(EpisodeItem episodeItem);
    }

    public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public final EpisodeBinding binding;

        public EpisodeViewHolder(EpisodeBinding episodeBinding) {
            super(episodeBinding.getRoot());
            this.binding = episodeBinding;
            episodeBinding.setSelectable(EpisodeAdapter.this.showChecks);
            // Listeners are attached once per holder, not on each bind. The holder is passed in so
            // they can reach it when the event fires.
            episodeBinding.getRoot().setOnClickListener(new ItemClickListener(EpisodeAdapter.this, this));
            episodeBinding.watchedCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(episodeBinding, this, EpisodeAdapter.this));
        }
    }

    /**
     * areItemsTheSame matches rows by getId, and areContentsTheSame compares the two items.
     */
    public final class EpisodeDiffCallback extends DiffUtil.Callback {
        public final List<EpisodeItem> oldItems;
        public final List<EpisodeItem> newItems;

        public EpisodeDiffCallback(List<EpisodeItem> oldList, List<EpisodeItem> newList) {
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            Intrinsics.checkNotNullParameter(newList, "newList");
            this.oldItems = oldList;
            this.newItems = newList;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Intrinsics.areEqual is a null-safe equals, so content sameness follows
            // EpisodeItem.equals.
            return Intrinsics.areEqual(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Items with equal getId count as the same row. DiffUtil then asks areContentsTheSame
            // whether that row needs a rebind.
            return this.oldItems.get(oldItemPosition).getId() == this.newItems.get(newItemPosition).getId();
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }
    }

    public EpisodeAdapter(boolean showChecks) {
        this.showChecks = showChecks;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates EpisodeViewHolder.
        EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
        Intrinsics.checkNotNullParameter(episodeViewHolder, "holder");
        EpisodeItem item = getItem(position);
        Intrinsics.checkNotNullParameter(item, "episodeItem");
        episodeViewHolder.binding.setEpisode(item);
        // The divider is hidden only when the position equals the last index. For example, with 5
        // items only the row at 4 has no divider.
        episodeViewHolder.binding.setHasDivider(episodeViewHolder.getAdapterPosition() != getItemCount() - 1);
        // executePendingBindings applies the new values now, so a recycled row does not keep
        // showing the previous episode until the next frame.
        episodeViewHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        EpisodeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.li_episode, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        return new EpisodeViewHolder(binding);
    }

    @Override
    public void setItems(Collection<? extends EpisodeItem> collection) {
        // copy of the previous items, used to compute the diff
        List oldItems = CollectionsKt.toMutableList(this.items);
        // The shared list is cleared and refilled in place. A null collection leaves it empty, so
        // the diff removes every old row.
        this.items.clear();
        if (collection != null) {
            this.items.addAll(collection);
        }
        // calculateDiff compares the copy with the refilled list. dispatchUpdatesTo then sends
        // insert, remove, move and change events instead of the full refresh in
        // ItemListAdapter.setItems.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new EpisodeDiffCallback(oldItems, this.items));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffUtilCallback)");
        diffResult.dispatchUpdatesTo(this);
    }
}
