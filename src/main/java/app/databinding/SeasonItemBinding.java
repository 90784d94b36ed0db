/*
 * Binds one SeasonItem to a season card: a title, a progress bar and three HTML-formatted count
 * lines. setItem stores the model, raises a dirty bit and schedules a rebind. executeBindings
 * later takes and clears the dirty bits under the object lock, works out every display value from
 * the model, and pushes the values into the views inherited from SeasonCardBinding. The
 * constructor calls invalidateAll so the card is drawn even before any item is set; in that case
 * every count shows as zero.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.series.EpisodeItem;
import app.model.series.SeasonItem;

import java.util.List;

import ru.ixtenix.oleg.series.time.R;

public class SeasonItemBinding extends SeasonCardBinding {
    /**
     * Views that have no binding expression but still need a field, keyed by id to their slot in
     * the nine-slot array built by mapBindings; the constructor reads slots 6 to 8 from these
     * entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.poster, 6);
        sViewsWithIds.put(R.id.posterDivider, 7);
        sViewsWithIds.put(R.id.infoContent, 8);
    }

    public final ConstraintLayout rootLayout;

    // Dirty bits: 0x1 item, 0x2 full invalidation
    public long mDirtyFlags = -1L;

    public SeasonItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SeasonItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] mapped) {
        // Zero local fields means nothing observable is tracked, so changes arrive only through
        // setItem.
        super(bindingComponent, root, 0
                , (TextView) mapped[2]
                , (ProgressBar) mapped[3]
                , (TextView) mapped[5]
                , (TextView) mapped[4]
                , (ConstraintLayout) mapped[8]
                , (TextView) mapped[1]
                , (ImageView) mapped[6]
                , (View) mapped[7]
        );
        // Clears the tags that mapBindings used to find these views.
        this.totalEpisodesText.setTag(null);
        this.progressBar.setTag(null);
        this.notWatchedText.setTag(null);
        this.watchedText.setTag(null);
        this.rootLayout = (ConstraintLayout) mapped[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setItem that arrives during this
            // pass sets its bit again and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        SeasonItem itemModel = this.itemModel;
        long itemDirty = dirtyFlags & 0x3L;
        int itemModelNumber;
        int itemModelWatchedCount;
        int episodesSize;
        boolean numberGreaterThanZero;
        Spanned watchedHtml;
        Spanned totalEpisodesHtml;
        Spanned notWatchedHtml;

        if (itemDirty != 0L) {
            List<EpisodeItem> itemModelEpisodes;
            // A null item gives season number, watched count and episode count of zero, so the
            // card shows the special-season title and zero counts instead of failing.
            if (itemModel != null) {
                itemModelEpisodes = itemModel.getEpisodes();
                itemModelNumber = itemModel.getNumber();
                itemModelWatchedCount = itemModel.getWatchedCount();
            } else {
                itemModelWatchedCount = 0;
                itemModelEpisodes = null;
                itemModelNumber = 0;
            }
            if (itemModelEpisodes != null) {
                episodesSize = itemModelEpisodes.size();
            } else {
                episodesSize = 0;
            }
            numberGreaterThanZero = itemModelNumber > 0;

            String watchedQuantity = getRoot().getContext().getResources()
                    .getQuantityString(R.plurals.watched, itemModelWatchedCount, Integer.valueOf(itemModelWatchedCount));
            if (itemDirty != 0L) {
                // A positive season number takes the numbered title and zero or below takes the
                // special title; the choice is recorded in bit 0x8 or 0x4 of the local copy. For
                // example, number 3 sets 0x8 and is later formatted into season_n_pattern.
                if (numberGreaterThanZero) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            String totalEpisodes = totalEpisodesText.getResources()
                    .getString(R.string.header_total_episodes, Integer.valueOf(episodesSize));
            // For example, 10 episodes with 4 watched gives 6, and that count also picks the
            // plural form of not_watched.
            int notWatchedCount = episodesSize - itemModelWatchedCount;
            watchedHtml = Html.fromHtml(watchedQuantity);
            totalEpisodesHtml = Html.fromHtml(totalEpisodes);
            String notWatchedQuantity = getRoot().getContext().getResources()
                    .getQuantityString(R.plurals.not_watched, notWatchedCount, Integer.valueOf(notWatchedCount));
            notWatchedHtml = Html.fromHtml(notWatchedQuantity);
        } else {
            itemModelWatchedCount = 0;
            notWatchedHtml = null;
            watchedHtml = null;
            totalEpisodesHtml = null;
            episodesSize = 0;
            itemModelNumber = 0;
            numberGreaterThanZero = false;
        }

        String seasonNumberTitle = (dirtyFlags & 0x8L) != 0L
                ? this.titleText.getResources().getString(R.string.season_n_pattern, Integer.valueOf(itemModelNumber))
                : null;
        long titleDirty = dirtyFlags & 0x3L;
        String seasonTitle = titleDirty != 0L
                ? numberGreaterThanZero ? seasonNumberTitle : this.titleText.getResources().getString(R.string.season_special)
                : null;
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.totalEpisodesText, totalEpisodesHtml);
            // The max is set before the progress because setProgress clamps to the current max.
            // With 10 episodes and 4 watched the bar is 40% full, instead of being capped by an
            // older, smaller max.
            this.progressBar.setMax(episodesSize);
            this.progressBar.setProgress(itemModelWatchedCount);
            TextViewBindingAdapter.setText(this.notWatchedText, notWatchedHtml);
            TextViewBindingAdapter.setText(this.watchedText, watchedHtml);
            TextViewBindingAdapter.setText(this.titleText, seasonTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after any setItem or
            // invalidateAll until executeBindings clears the bits.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x2 on its own already makes every view refresh:
            // all the checks test 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // 16 must match the id passed to notifyPropertyChanged in setItem. Any other id
        // returns false.
        if (16 == variableId) {
            setItem((SeasonItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable SeasonItem ItemModel) {
        itemModel = ItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding first. requestRebind then schedules
        // executeBindings instead of running it at once, so several calls in a row are handled in
        // one pass.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
}
