/*
 * Fills an episode row from three variables. selectable drives the watched check box's visibility,
 * hasDivider drives the divider's, and the episode item supplies the texts, the date and the
 * checked state. Each setter sets one dirty bit (1, 2 or 4) and requests a rebind, and bit 8 from
 * invalidateAll means everything. executeBindings snapshots the bits and writes each group of
 * views only when its mask (9, 10 or 12) matches, so one changed variable touches only its own
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.Date;

import app.model.series.EpisodeItem;
import app.util.DateFormatter;

import ru.ixtenix.oleg.series.time.R;

public class EpisodeBindingImpl extends EpisodeBinding {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    // region View binding
    public final View dividerView;
    public final ConstraintLayout rootLayout;

    static {
        // The barrier gets slot 7 from this map; the other seven slots, 0 to 6, are cast to fixed
        // views in the private constructor.
        VIEW_ID_MAP.put(R.id.barrier, 7);
    }
    // endregion

    public long mDirtyFlags = -1;

    public EpisodeBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 8, null, VIEW_ID_MAP));
    }

    private EpisodeBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (Barrier) bindings[7], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[4], (MaterialCheckBox) bindings[1]);
        this.dateText.setTag(null);
        this.episodeTitleText.setTag(null);
        this.seasonEpisodeText.setTag(null);
        this.seriesNameText.setTag(null);
        this.watchedCheckBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The divider and root are held only in this class; the base class has no field for them.
        this.dividerView = (View) bindings[6];
        this.dividerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls inside masks 9, 10 and 12, so the next bind writes every view.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 4 and 6 are unboxed from Boolean, so a null value for either throws
        // NullPointerException; unknown ids return false.
        if (4 == variableId) {
            setSelectable((Boolean) variable);
        } else if (6 == variableId) {
            setHasDivider((Boolean) variable);
        } else if (7 == variableId) {
            setEpisode((EpisodeItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSelectable(boolean selectable) {
        this.mSelectable = selectable;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setHasDivider(boolean hasDivider) {
        this.mHasDivider = hasDivider;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setEpisode(EpisodeItem episode) {
        this.mEpisode = episode;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under the lock means a setter called mid-bind raises new bits and
        // gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectable = mSelectable;
        boolean hasDivider = mHasDivider;
        EpisodeItem episode = mEpisode;

        int watchedVisibility = 0;
        int dividerVisibility = 0;
        String dateString = null;
        String seasonEpisodeString = null;
        String titleString = null;
        String nameString = null;
        boolean watched = false;
        if ((dirtyFlags & 9) != 0) {
            if ((dirtyFlags & 9) != 0) {
                if (selectable) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            watchedVisibility = selectable ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 10) != 0) {
            if ((dirtyFlags & 10) != 0) {
                if (hasDivider) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            dividerVisibility = hasDivider ? View.VISIBLE : View.GONE;
        }
        int episodeTitleVisibility = 0;
        boolean hasTitle = false;
        if ((dirtyFlags & 12) != 0) {
            Date date = null;
            // Without an episode every string stays null, the date passed to formatDate is null
            // and watched stays false, so the box is left unchecked.
            if (episode != null) {
                seasonEpisodeString = episode.getSeasonEpisode();
                nameString = episode.getSeriesName();
                titleString = episode.getDisplayTitle();
                watched = episode.isWatched();
                date = episode.getFirstAired();
            }
            // True when the display title is non-null. episodeTitleText is
            // GONE when the title is null.
            hasTitle = (titleString) != null;
            dateString = DateFormatter.formatDate(date);
            if ((dirtyFlags & 12) != 0) {
                if (hasTitle) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            episodeTitleVisibility = hasTitle ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(dateText, dateString);
            // Visibility is set before the title text; a null title both hides the view and clears
            // its text.
            this.episodeTitleText.setVisibility(episodeTitleVisibility);
            TextViewBindingAdapter.setText(episodeTitleText, titleString);
            TextViewBindingAdapter.setText(seasonEpisodeText, seasonEpisodeString);
            TextViewBindingAdapter.setText(seriesNameText, nameString);
            // Set the checked state while the box is hidden, then restore its visibility
            CheckBox checkBox = watchedCheckBox;
            int checkBoxVisibility = checkBox.getVisibility();
            checkBox.setVisibility(View.INVISIBLE);
            checkBox.setChecked(watched);
            checkBox.setVisibility(checkBoxVisibility);
        }
        // This block runs after the checked-state block, so on a full bind the box's final
        // visibility comes from selectable, not from the value restored above. Example:
        // setSelectable(false) alone gives flags 1, so only this block runs and sets GONE.
        if ((dirtyFlags & 9) != 0) {
            watchedCheckBox.setVisibility(watchedVisibility);
        }
        // Example: setHasDivider(true) gives flags 2; 2 & 10 is nonzero while 2 & 9 and 2 & 12 are
        // zero, so only the divider is made VISIBLE.
        if ((dirtyFlags & 10) != 0) {
            this.dividerView.setVisibility(dividerVisibility);
        }
    }
}
