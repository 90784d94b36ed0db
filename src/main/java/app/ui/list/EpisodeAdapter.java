package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EpisodeBinding;
import app.model.series.EpisodeItem;

import java.util.Collection;
import java.util.List;

import ru.ixtenix.oleg.series.time.R;

/**
 * showChecks is fixed when the adapter is constructed and applies to every row.
 */
public final class EpisodeAdapter extends ItemListAdapter<EpisodeItem, RecyclerView.b0> {
    public EpisodeClickListener listener;
    public final boolean showChecks;

    public interface EpisodeClickListener {
        void onItemCheck(EpisodeItem episodeItem);

        void onItemClick(EpisodeItem episodeItem);
    }

    public final class EpisodeViewHolder extends RecyclerView.b0 {
        public final EpisodeBinding binding;

        public EpisodeViewHolder(EpisodeBinding episodeBinding) {
            super(episodeBinding.c);
            this.binding = episodeBinding;
            // Selectability is set once, when the holder is created. Rebinding a recycled holder
            // does not change it.
            episodeBinding.setSelectable(EpisodeAdapter.this.showChecks);
            episodeBinding.c.setOnClickListener(new ItemClickListener(EpisodeAdapter.this, this));
            episodeBinding.watchedCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(episodeBinding, this, EpisodeAdapter.this));
        }
    }

    /**
     * b matches rows by getId, and a compares the two items. c gives the size of the new list and
     * d the size of the old list.
     */
    public final class EpisodeDiffCallback extends e.s.b.n_2.b {
        public final List<EpisodeItem> oldItems;
        public final List<EpisodeItem> newItems;

        public EpisodeDiffCallback(List<EpisodeItem> list, List<EpisodeItem> list2) {
            k.o.c.h_2.e(EpisodeAdapter.this, "this$0");
            k.o.c.h_2.e(list, "oldList");
            k.o.c.h_2.e(list2, "newList");
            this.oldItems = list;
            this.newItems = list2;
        }

        @Override
        public boolean a(int i, int i2) {
            return k.o.c.h_2.a(this.oldItems.get(i), this.newItems.get(i2));
        }

        @Override
        public boolean b(int i, int i2) {
            return this.oldItems.get(i).getId() == this.newItems.get(i2).getId();
        }

        @Override
        public int c() {
            return this.newItems.size();
        }

        @Override
        public int d() {
            return this.oldItems.size();
        }
    }

    public EpisodeAdapter(boolean showChecks) {
        this.showChecks = showChecks;
    }

    @Override
    public void i(RecyclerView.b0 holder, int i) {
        EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
        k.o.c.h_2.e(episodeViewHolder, "holder");
        EpisodeItem item = getItem(i);
        k.o.c.h_2.e(item, "episodeItem");
        episodeViewHolder.binding.setEpisode(item);
        // The divider is hidden only when e() equals the last index. For example, with 5 items
        // only the row at 4 has no divider.
        episodeViewHolder.binding.setHasDivider(episodeViewHolder.e() != c() - 1);
        episodeViewHolder.binding.e();
    }

    @Override
    public RecyclerView.b0 j(ViewGroup viewGroup, int i) {
        k.o.c.h_2.e(viewGroup, "parent");
        EpisodeBinding inflate = (EpisodeBinding) ViewDataBinding.h(LayoutInflater.from(viewGroup.getContext()), R.layout.li_episode, viewGroup, false, null);
        k.o.c.h_2.d(inflate, "inflate(LayoutInflater.from(parent.context), parent, false)");
        return new EpisodeViewHolder(inflate);
    }

    @Override
    public void setItems(Collection<? extends EpisodeItem> collection) {
        // copy of the previous items, used to compute the diff
        List oldItems = k.k.e_2.o(this.items);
        this.items.clear();
        if (collection != null) {
            this.items.addAll(collection);
        }
        // The diff runs after this.items holds the new data. A null collection diffs against an
        // empty list. There is no full data-set notification here, unlike the base class.
        e.s.b.n_2.c diffResult = e.s.b.n_2.a(new EpisodeDiffCallback(oldItems, this.items));
        k.o.c.h_2.d(diffResult, "calculateDiff(diffUtilCallback)");
        diffResult.a(this);
    }
}
