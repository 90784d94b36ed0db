/*
 * Fills the actor row from a Credits item and a ListState. Each setter stores its variable, sets
 * one dirty bit and requests a rebind. executeBindings later reads and clears all the bits at once
 * and updates only the views whose inputs changed. Bit 1 marks the item, bit 2 the state and bit 4
 * a full rebind; mask 5 selects the name and roles texts, and mask 6 selects the three
 * visibilities. The constructor tags the root with this binding and calls invalidateAll, so the
 * first bind writes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.series.episode.Credits;
import app.ui.decoration.ListState;

import ru.ixtenix.oleg.series.time.R;

public class ActorBindingImpl extends ActorBinding {

    // region View binding
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // Gives photoLayout and posterDivider their slots, 6 and 7, in the array that mapBindings
        // fills; the private constructor casts slots 0 to 7 to fixed view types, so any slot
        // change here must match those casts.
        VIEW_ID_MAP.put(R.id.photoLayout, 6);
        VIEW_ID_MAP.put(R.id.posterDivider, 7);
    }
    // endregion

    public long mDirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public ActorBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 8, null, VIEW_ID_MAP));
    }

    private ActorBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (TextView) bindings[4], (ImageView) bindings[2],
                (TextView) bindings[5], (TextView) bindings[3], (FrameLayout) bindings[6],
                (ProgressBar) bindings[1], (View) bindings[7]);
        // Tags are cleared on the bound views; photoLayout and posterDivider keep theirs.
        this.nameText.setTag(null);
        this.posterImage.setTag(null);
        this.rolesText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryText.setTag(null);
        this.progressBar.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, then invalidateAll
        // schedules the first full bind.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // region Override methods
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are bound, so no field change ever triggers a rebind.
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
            // This is an assignment, not an OR: bit 4 alone falls inside both masks 5 and 6, so
            // the next executeBindings writes every view.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 1 and 26 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false and leaves the binding unchanged.
        if (1 == variableId) {
            setItem((Credits) variable);
        } else if (26 == variableId) {
            setState((ListState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(Credits item) {
        this.mItem = item;
        synchronized (this) {
            // Only the item bit is set, so the next bind touches the two texts and leaves the
            // visibilities alone.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setState(ListState state) {
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and reset together under the lock, so a setter running during the bind
        // sets fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Credits credits = mItem;
        ListState state = mState;

        String actorName = null, characterNames = null;
        if ((dirtyFlags & 5) != 0) {
            // With a null item both strings stay null and are written as null, which empties the
            // two texts.
            if (credits != null) {
                actorName = credits.getName();
                characterNames = credits.formatRoles(getRoot().
                        getContext());
            }
        }
        int imageVisibility = 0;
        int retryVisibility = 0;
        int progressBarVisibility = 0;
        boolean isProgress, contentState, isError, isEmpty;
        if ((dirtyFlags & 6) != 0) {
            //region State flags
            isProgress = ListState.PROGRESS == state;
            contentState = ListState.CONTENT == state;
            isError = ListState.ERROR == state;
            //endregion

            if ((dirtyFlags & 6) != 0) {
                if (isProgress) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (contentState) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (isError) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }

            //region Status view
            progressBarVisibility = isProgress ? View.VISIBLE : View.GONE;
            // retryText shows only in ERROR and the progress bar only in PROGRESS. Both are GONE
            // for any other state, including null.
            retryVisibility = isError ? View.VISIBLE : View.GONE;
            //endregion

            //region Image
            isEmpty = ListState.EMPTY == state && (dirtyFlags & 128) != 0;
            // Bit 128 was set just above whenever the state is not CONTENT, so for EMPTY isEmpty
            // is true. Example: setState(EMPTY) gives flags 2, the checks add 512, 128 and 32, and
            // the poster is VISIBLE while retry and progress are GONE.
            if ((dirtyFlags & 6) != 0) {
                if (contentState || isEmpty) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // The poster turns INVISIBLE, not GONE, for PROGRESS, ERROR and null, so it keeps its
            // space in the layout.
            imageVisibility = contentState || isEmpty ? View.VISIBLE : View.INVISIBLE;
            //endregion
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(nameText, actorName);
            TextViewBindingAdapter.setText(rolesText, characterNames);
        }
        // The three visibilities start at 0 but are written only under the same mask that computed
        // them.
        if ((dirtyFlags & 6) != 0) {
            posterImage.setVisibility(imageVisibility);
            retryText.setVisibility(retryVisibility);
            progressBar.setVisibility(progressBarVisibility);
        }
    }
    // endregion
}
