/*
 * Binds a list screen's state views and toolbar title from the inherited mTitle and mState.
 * setTitle, setState and setVariable store a value, set its dirty bit and request a rebind.
 * executeBindings snapshots the flags and derives the visibility of the list, the progress layout
 * and the message layout, plus the message text, from the state. It also forwards the title to
 * toolbarLayout. The progress and series-header layouts are included bindings, which this binding
 * invalidates, checks for pending work and executes after its own pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.decoration.ListState;
import ru.ixtenix.oleg.series.time.R;

/**
 * Binds a list screen to a title and a ListState. Dirty bits: 0x4 title, 0x8 state, 0x10 full
 * refresh. executeBindings() reads 0x18 for the state views and 0x14 for the title.
 */
public class ListStateBinding extends ListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ConstraintLayout messageLayout;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then narrows it to 0x10, so the
     * first pass still binds everything.
     */
    public long mDirtyFlags = -1L;

    static {
        // Seven slots: the progress layout is included under slot 1 (contentFrame) into slot 5,
        // and the series header under slot 3 (messageLayout) into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"layout_progress"}, new int[]{5}, new int[]{R.layout.layout_progress});
        sIncludes.setIncludes(3, new String[]{"layout_series_header"}, new int[]{6}, new int[]{R.layout.layout_series_header});
    }

    public ListStateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so every mapped view comes from a binding tag or an include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private ListStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts fixed slots into the superclass constructor, so the argument order must match its
        // parameters.
        super(bindingComponent, root, 2,
                (TextView) bindings[4],
                (SeriesHeaderBinding) bindings[6],
                (TextProgressBinding) bindings[5],
                (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[0]);
        emptyText.setTag(null);
        ViewDataBinding toolbarBinding = (ViewDataBinding) bindings[6];
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        contentFrame = (FrameLayout) bindings[1];
        contentFrame.setTag(null);
        messageLayout = (ConstraintLayout) bindings[3];
        messageLayout.setTag(null);
        ViewDataBinding stateBinding = (ViewDataBinding) bindings[5];
        if (stateBinding != null) {
            setContainedBinding(stateBinding);
        }
        actorsList.setTag(null);
        refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the setters' lock, so a bit set mid-pass leads to a fresh pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String title = mTitle;
        ListState state = mState;
        boolean stateIsContent = false;
        boolean stateIsProgress = false;
        int listVisibility = 0;
        int progressVisibility = 0;
        boolean stateIsEmpty = false;
        String emptyText = null;
        boolean stateIsErrorOrEmpty = false;
        int messageVisibility = 0;
        if ((dirtyFlags & 0x18L) != 0) {
            stateIsContent = ListState.CONTENT == state;
            stateIsProgress = ListState.PROGRESS == state;
            stateIsEmpty = ListState.EMPTY == state;
            if ((dirtyFlags & 0x18L) != 0) {
                if (stateIsContent) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            if ((dirtyFlags & 0x18L) != 0) {
                if (stateIsProgress) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            // EMPTY sets 0x40 and 0x400, and any other state sets 0x20 and 0x200; 0x200 is what
            // allows ERROR to be tested below.
            if ((dirtyFlags & 0x18L) != 0) {
                if (stateIsEmpty) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
            }

            // A null state matches nothing, so list, progress and the message container are all
            // hidden.
            listVisibility = stateIsContent ? View.VISIBLE : View.GONE;
            progressVisibility = stateIsProgress ? View.VISIBLE : View.GONE;
            // EMPTY selects empty_list, and every other state, null included, selects
            // error_common; the message stays hidden unless the state is ERROR or EMPTY.
            emptyText = this.emptyText.getResources()
                    .getString(stateIsEmpty ? R.string.empty_list : R.string.error_common);
        }

        // 0x200 exists only when the 0x18 group ran and the state is not EMPTY, so this detects
        // ERROR within the same pass.
        if ((dirtyFlags & 0x200L) != 0 && ListState.ERROR == state) {
            stateIsErrorOrEmpty = true;
        }

        // Example: ERROR leaves the list GONE, progress GONE and the message VISIBLE with
        // error_common; EMPTY gives the same visibilities with empty_list.
        if ((dirtyFlags & 0x18L) != 0) {
            if (stateIsEmpty) {
                stateIsErrorOrEmpty = true;
            }

            if ((dirtyFlags & 0x18L) != 0) {
                if (stateIsErrorOrEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            messageVisibility = stateIsErrorOrEmpty ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, emptyText);
            this.messageLayout.setVisibility(messageVisibility);
            this.progressInclude.getRoot().setVisibility(progressVisibility);
            this.actorsList.setVisibility(listVisibility);
        }

        // 0x14 is a new title or a full refresh.
        if ((dirtyFlags & 0x14L) != 0) {
            this.toolbarLayout.setTitle(title);
        }

        // Both included bindings execute their pending work after this binding's own views are
        // set.
        executeBindingsOn(this.progressInclude);
        executeBindingsOn(this.toolbarLayout);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Also reports pending work while either included binding has pending work.
        if (progressInclude.hasPendingBindings()) {
            return true;
        }

        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }

        progressInclude.invalidateAll();
        toolbarLayout.invalidateAll();

        requestRebind(); // requestRebind on invalidate calls
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Here the title uses id 19, the id that setTitle notifies, and the state uses 26.
        if (19 == variableId) {
            setTitle((String) variable);
        } else {
            if (26 == variableId) {
                setState((ListState) variable);
            } else {
                variableSet = false;
            }
        }

        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public void setState(@Nullable ListState state) {
        mState = state;
        synchronized (this) {
            // 0x8 lies only in the 0x18 mask, so a state change leaves the toolbar title alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }
}
