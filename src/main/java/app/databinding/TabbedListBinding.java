/*
 * Binds a ListState to a tabbed screen. CONTENT shows the tab strip and pager, PROGRESS shows an
 * included progress layout, and HINT shows the hint text with its action button. Setting the state
 * through setVariable, or calling invalidateAll, marks dirty bits and requests a rebind.
 * executeBindings takes and clears them under the lock, applies the visibilities, then runs the
 * included binding's own pending work.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.ui.decoration.ListState;
import ru.ixtenix.oleg.series.time.R;

public class TabbedListBinding extends TabbedListBindingBase {

    /**
     * Six binding slots, with the progress layout included at slot 5 inside the root at slot 0;
     * mapBindings uses this to build progressInclude.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);

    static {
        includes.setIncludes(0, new String[]{"layout_progress"}, new int[]{5}, new int[]{R.layout.layout_progress});
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public TabbedListBinding(DataBindingComponent bindingComponent, View view) {
        // Slots: 0 root, 1 tabs, 2 pager, 3 hint text, 4 button and 5 the included progress
        // binding.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, null));
    }

    private TabbedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (MaterialButton) bindings[4],
                (TextView) bindings[3],
                (ViewPager2) bindings[2],
            (TextProgressBinding) bindings[5],
                (TabLayout) bindings[1]
        );
        this.actionButton.setTag(null);
        this.hintText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pager.setTag(null);
        if(progressInclude != null){
            // Links the included binding to this one as its container.
            setContainedBinding(progressInclude);
        }
        this.tabs.setTag(null);
        // Storing the binding on the root lets it be looked up from the view; invalidateAll then
        // requests the first full pass of this binding and the included one.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A null state matches no constant, so every view below ends up GONE, as does any state
        // besides the three compared, such as EMPTY or ERROR.
        ListState viewState = this.viewState;
        boolean state_content = false;
        boolean state_progress = false;
        boolean state_hint = false;
        int pagerVisibility = 0;
        int hintVisibility = 0;
        int progressVisibility = 0;
        int tabsVisibility = 0;

        // Mask 6 is bit 2, a new state, or bit 4, a full pass; without either, no view is touched.
        if((flags & 6L) != 0L) {
            state_content = ListState.CONTENT == viewState;
            state_progress = ListState.PROGRESS == viewState;
            state_hint = ListState.HINT == viewState;
            if((flags & 6L) != 0L) {
                flags |= state_content?64L:32L;
            }
            if((flags & 6L) != 0L) {
                flags |= state_progress?16L:8L;
            }
            if((flags & 6L) != 0L) {
                flags |= state_hint?256L:128L;
            }
            pagerVisibility = state_content?View.VISIBLE:View.GONE;
            progressVisibility = state_progress?View.VISIBLE:View.GONE;
            hintVisibility = state_hint?View.VISIBLE:View.GONE;
            // Tabs and pager share the CONTENT test, so they always appear together; the button
            // and hint text share the HINT test the same way.
            tabsVisibility = state_content?View.VISIBLE:View.GONE;
        }
        if((flags & 6L) != 0L) {
            this.actionButton.setVisibility(hintVisibility);
            this.hintText.setVisibility(hintVisibility);
            this.pager.setVisibility(pagerVisibility);
            this.progressInclude.getRoot().setVisibility(progressVisibility);
            this.tabs.setVisibility(tabsVisibility);
        }
        // This runs outside the mask check, so the included binding's own changes apply even when
        // the state did not change.
        executeBindingsOn(progressInclude);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 26 is the state; other ids return false, and a value that is not a ListState throws
        // at the cast.
        if(26 == variableId) {
            this.viewState = (ListState) variable;
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(26);
            requestRebind();
            return true;
        } else {
            return false;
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
        // Pending while this binding has bits set or the included progress binding has work of its
        // own.
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        if(this.progressInclude.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 falls in mask 6, so the next pass rewrites every visibility; the included
            // binding is invalidated too.
            dirtyFlags = 4L;
        }

        progressInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Holds -1 only until the constructor's invalidateAll sets 4; every method here reads and
     * writes it under the object's lock.
     */
    public long dirtyFlags = -1L;
}
