/*
 * setTitle and setVariable record a dirty bit and request a rebind. executeBindings clears the
 * bits under the lock and recomputes the visibility values only when the view state or a full
 * invalidation is pending. It then runs both included bindings, so they refresh in the same pass.
 * invalidateAll and hasPendingBindings pass through to the two includes as well.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.decoration.ListState;

import ru.ixtenix.oleg.series.time.R;

/**
 * Binds the seasons screen. The ListState decides which of the list, the progress
 * include and the hint is visible, and the title is pushed into an included binding.
 */
public class SeasonsBinding extends SeasonsBindingBase {

    /**
     * There are six binding slots. Slot 0, the content frame, hosts layout_progress as slot 4, and
     * slot 2, the root layout, hosts layout_series_header as slot 5. That is why the constructor
     * casts those two slots to the child binding types.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    static {
        sIncludes.setIncludes(
                0, new String[]{"layout_progress"}, new int[]{4}, new int[]{R.layout.layout_progress});
        sIncludes.setIncludes(
                2, new String[]{"layout_series_header"}, new int[]{5}, new int[]{R.layout.layout_series_header});
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout contentFrame;

    // Dirty bits: 0x4 title, 0x8 view state, 0x10 full invalidation
    public long mDirtyFlags = -1L;

    public SeasonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private SeasonsBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] mapped) {
        super(bindingComponent, root, 2
                , (TextView) mapped[3]
                , (SeriesHeaderBinding) mapped[5]
                , (TextProgressBinding) mapped[4]
                , (RecyclerView) mapped[1]
        );
        this.hintText.setTag(null);
        // Makes the include send its own rebind requests through this binding, so
        // executeBindingsOn refreshes it in this binding's pass.
        setContainedBinding(this.header);
        this.contentFrame = (FrameLayout) mapped[0];
        this.contentFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) mapped[2];
        this.rootLayout.setTag(null);
        setContainedBinding(this.progressInclude);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String title = this.title;
        String hintMessage = null;
        ListState viewState = this.viewState;
        long stateDirty = dirtyFlags & 0x18L;
        int recyclerVisibility;
        boolean viewStateEmpty;
        int progressVisibility;

        if (stateDirty != 0L) {
            // At most one of these flags is true. A null state matches none of them, which leaves
            // the list, the progress include and the hint all gone.
            boolean viewStateContent = ListState.CONTENT == viewState;
            boolean viewStateProgress = ListState.PROGRESS == viewState;
            viewStateEmpty = ListState.EMPTY == viewState;

            if (stateDirty != 0L) {
                dirtyFlags |= viewStateContent ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x18L) != 0L) {
                dirtyFlags |= viewStateProgress ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x18L) != 0L) {
                if (viewStateEmpty) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x400L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x200L;
                }
            }
            recyclerVisibility = viewStateContent ? View.VISIBLE : View.GONE;
            progressVisibility = viewStateProgress ? View.VISIBLE : View.GONE;
            // The hint text is the empty-list message for EMPTY and the common error message for
            // every other state, including CONTENT and PROGRESS, where the hint is hidden anyway.
            hintMessage = hintText.getResources()
                    .getString(viewStateEmpty ? R.string.empty_list : R.string.error_common);
        } else {
            recyclerVisibility = 0;
            progressVisibility = 0;
            viewStateEmpty = false;
        }

        // The hint is shown for the empty and the error states
        boolean showHint = (dirtyFlags & 0x200L) != 0L && ListState.ERROR == viewState;
        // Trace for ERROR: the state is not EMPTY, so 0x200 is set and showHint becomes true; the
        // hint shows error_common while the list and the progress include are gone. For CONTENT,
        // showHint stays false and only the list is visible.
        long hintDirty = dirtyFlags & 0x18L;
        int hintVisibility;
        if (hintDirty != 0L) {
            if (viewStateEmpty) {
                showHint = true;
            }
            if (hintDirty != 0L) {
                dirtyFlags |= showHint ? 0x100L : 0x80L;
            }
            hintVisibility = showHint ? View.VISIBLE : View.GONE;
        } else {
            hintVisibility = 0;
        }

        // A title-only change skips this block, leaving visibility and hint text as they were.
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, hintMessage);
            // The hint's visibility goes to the layout in slot 2, which also holds the header
            // include, so the header is visible only when the hint is.
            this.rootLayout.setVisibility(hintVisibility);
            this.progressInclude.getRoot().setVisibility(progressVisibility);
            this.recyclerView.setVisibility(recyclerVisibility);
        }
        // 0x14 is title (0x4) or full invalidation (0x10).
        if ((dirtyFlags & 0x14L) != 0L) {
            this.header.setTitle(title);
        }
        // The child bindings run after this binding's own assignments, so a title passed in by
        // header.setTitle above takes effect in this same pass.
        executeBindingsOn(this.progressInclude);
        executeBindingsOn(this.header);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 19 and 26 must match the ids passed to notifyPropertyChanged for the title and the view
        // state. Any other id returns false.
        if (19 == variableId) {
            setTitle((String) variable);
        } else {
            if (26 != variableId) {
                return false;
            }
            // No setter is called for the view state: it is stored, marked with 0x8 and announced
            // under id 26 right here.
            this.viewState = (ListState) variable;
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(26);
            requestRebind();
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either include also counts, so anyone waiting for this binding to settle
        // waits for the children too.
        if (progressInclude.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 on its own re-runs both the visibility block and the title push, because those
            // test 0x18 and 0x14.
            mDirtyFlags = 0x10L;
        }
        progressInclude.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Announces id 19 before scheduling the rebind; the header receives the new title only
        // when executeBindings runs.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
}
