/*
 * Binds one guest star row from two inputs. A SimpleCredits item fills the title and subtitle
 * texts, and a ListState decides which of the photo, the error badge or the spinner is visible.
 * setItem and setViewState each store their value, set their own dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views whose input
 * changed; bit 4 from invalidateAll forces both parts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.series.episode.SimpleCredits;
import app.ui.decoration.ListState;
import ru.ixtenix.oleg.series.time.R;

/**
 * Guest star row. The item fills the title and subtitle, and the state chooses the poster,
 * error badge or spinner.
 */
public class GuestStarBindingImpl extends GuestStarBinding {

    /**
     * Maps the two views that have ids but no binding expressions to slots 6 and 7, so mapBindings
     * can return them; it is filled in the static block at the end of the class.
     */
    public static final SparseIntArray viewIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    public GuestStarBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eight slots: 0 root, 1 spinner, 2 photo, 3 badge, 4 title, 5 subtitle, 6 photo frame and
        // 7 divider.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIds));
    }

    private GuestStarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,0,
                (TextView) bindings[4],
                (ImageView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (FrameLayout) bindings[6],
                (ProgressBar) bindings[1],
                (View) bindings[7]
        );
        // Tags are cleared on the six views reached through tags; the frame and divider, taken
        // from viewIds, are not touched here.
        this.titleText.setTag(null);
        this.posterImage.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeText.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are read and cleared in one locked step, so a bit set by a setter during the pass
        // is kept for the next one.
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SimpleCredits item = this.itemModel;
        String subtitle = null;
        String title = null;
        ListState viewState = this.viewState;
        boolean state_progress = false;
        boolean state_content = false;
        boolean state_error = false;
        boolean state_empty = false;
        int posterVisibility = 0;
        int badgeVisibility = 0;
        int progressVisibility = 0;

        // Mask 5 is bit 1, a new item, or bit 4, a full pass; a null item leaves title and
        // subtitle null, which clears both texts.
        if((flags & 5L) != 0L) {
            if (item != null) {
                subtitle = item.getCharacter();
                title = item.getName();
            }
        }
        // Mask 6 is bit 2, a new state, or bit 4; a state change alone never rewrites the texts,
        // and an item change alone never touches visibility.
        if((flags & 6L) != 0L) {
            state_progress = ListState.PROGRESS == viewState;
            state_content = ListState.CONTENT == viewState;
            state_error = ListState.ERROR == viewState;
            if((flags & 6L) != 0L) {
                flags |= state_progress?1024L:512L;
            }
            if((flags & 6L) != 0L) {
                flags |= state_content?256L:128L;
            }
            if((flags & 6L) != 0L) {
                flags |= state_error?64L:32L;
            }
            progressVisibility = state_progress?View.VISIBLE:View.GONE;
            badgeVisibility = state_error?View.VISIBLE:View.GONE;
        }
        // Bit 128 means the state is not CONTENT, so EMPTY is compared only then; for CONTENT the
        // photo is shown anyway.
        if((flags & 128L) != 0L) {
            state_empty = ListState.EMPTY == viewState;
        }
        // the poster keeps its space while hidden
        if((flags & 6L) != 0L) {
            // For example PROGRESS gives spinner VISIBLE, badge GONE and photo INVISIBLE; ERROR
            // gives badge VISIBLE and photo INVISIBLE; CONTENT or EMPTY give photo VISIBLE with
            // badge and spinner GONE; a null state hides all three.
            boolean posterShown = state_content || state_empty;
            if((flags & 6L) != 0L) {
                flags |= posterShown?16L:8L;
            }
            posterVisibility = posterShown?View.VISIBLE:View.INVISIBLE;
        }
        if((flags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if((flags & 6L) != 0L) {
            this.posterImage.setVisibility(posterVisibility);
            this.badgeText.setVisibility(badgeVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the item and id 26 the state, both routed through the setters so their dirty
        // bits are set; other ids return false, and a value of the wrong type throws at the cast.
        switch (variableId) {
            case 1:
                setItem((SimpleCredits) variable);
                break;
            case 26:
                setViewState((ListState) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable SimpleCredits item) {
        this.itemModel = item;
        synchronized(this) {
            // Bit 1 marks only the text part for the next pass; property 1 is announced before the
            // rebind is requested.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setViewState(@Nullable ListState viewState) {
        this.viewState = viewState;
        synchronized(this) {
            // Bit 2 marks only the visibility part; the property announced is 26, the same id
            // setVariable accepts for the state.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is in both masks 5 and 6, so the next pass refreshes texts and visibilities
            // together.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets 4; every other access here holds the
     * object's lock.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.photoLayout, 6);
        viewIds.put(R.id.posterDivider, 7);
    }
}
