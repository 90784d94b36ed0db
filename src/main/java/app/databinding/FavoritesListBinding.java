/*
 * Binds one ListState to the favorites screen. The state sets which of these are visible: a list,
 * a message, a subtitle, an action button and an included progress layout. It also picks the
 * message text. Setting the state through setVariable, or calling invalidateAll, marks bits in
 * dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object's lock, works out each visibility and applies it. Last, it runs the included progress
 * binding's own pending work.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import app.ui.decoration.ListState;
import ru.ixtenix.oleg.series.time.R;

public class FavoritesListBinding extends ButtonListBinding {

    /**
     * Six binding slots in all, with the progress layout included at slot 5 inside the root at
     * slot 0; mapBindings uses this to create progressInclude.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);

    static {
        includes.setIncludes(0, new String[]{"layout_progress"}, new int[]{5}, new int[]{R.layout.layout_progress});
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public FavoritesListBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree once and fills the six-slot array: 0 the root
        // layout, 1 the list, 2 and 3 the two text views, 4 the button and 5 the included progress
        // binding.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, null));
    }

    private FavoritesListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is passed on, yet onFieldChange reacts to no field, so changes
        // arrive only through setVariable and invalidateAll.
        super(bindingComponent, root, 1,
                (MaterialButton) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3],
            (TextProgressBinding) bindings[5],
                (RecyclerView) bindings[1]
        );
        // Each bound view's tag is cleared once mapBindings has found it.
        this.actionButton.setTag(null);
        this.messageView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setContainedBinding links progressInclude to this binding as its container.
        if(progressInclude != null){
            setContainedBinding(progressInclude);
        }
        this.itemList.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be looked up from the
        // view later; invalidateAll then requests the first full pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are read and cleared in one locked step, so a bit that a setter sets during this
        // pass stays set for the next pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String messageText = null;
        int messageVisibility = 0;
        int subtitleVisibility = 0;
        int progressVisibility = 0;
        int listVisibility = 0;
        int buttonVisibility = 0;
        boolean state_content = false;
        boolean state_progress = false;
        boolean state_empty_query = false;
        boolean state_hint = false;
        boolean state_empty = false;
        // The state is read after the lock is released; a null value matches no ListState constant
        // and leaves every view below hidden.
        ListState viewState = this.loadState;
        // Mask 6 covers bit 2, a new state, and bit 4, a full pass; with neither set, every value
        // keeps its default and no view is touched.
        if((dirtyFlags & 6L) != 0L) {
            state_content = ListState.CONTENT == viewState;
            state_progress = ListState.PROGRESS == viewState;
            state_empty_query = ListState.EMPTY_QUERY == viewState;
            state_hint = ListState.HINT == viewState;
            if((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= state_content?256L:128L;
            }
            if((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= state_progress?4096L:2048L;
            }
            if((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= state_empty_query?262144L:131072L;
            }
            if((dirtyFlags & 6L) != 0L) {
                // Bit 32 is set only when the state is not HINT, and it is the derived bit read
                // later: it gates the EMPTY comparison below.
                dirtyFlags |= state_hint?16L|64L|16384L:8L|32L|8192L;
            }
            progressVisibility = state_progress?View.VISIBLE:View.GONE;
            subtitleVisibility = state_empty_query?View.VISIBLE:View.GONE;
            // The text is chosen even when the message will be hidden: HINT gives
            // select_favorites_shows_first, and every other state, EMPTY_QUERY included, gives
            // empty_list.
            messageText = this.messageView.getResources().getString(state_hint?R.string.select_favorites_shows_first:R.string.empty_list);
            buttonVisibility = state_hint?View.VISIBLE:View.GONE;
        }
        // the list is also shown when the query gave no results
        if((dirtyFlags & 6L) != 0L) {
            // For example, EMPTY_QUERY shows both the list and the subtitle, while CONTENT shows
            // the list alone.
            boolean listVisible = state_content || state_empty_query;
            if((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= listVisible?65536L:32768L;
            }
            listVisibility = listVisible?View.VISIBLE:View.GONE;
        }
        // EMPTY is compared only when the state is not HINT; for HINT the message is shown anyway,
        // so state_empty can stay false.
        if((dirtyFlags & 32L) != 0L) {
            state_empty = ListState.EMPTY == viewState;
        }
        if((dirtyFlags & 6L) != 0L) {
            // So the message shows for HINT, together with the button, and for EMPTY with the
            // empty_list text; PROGRESS, ERROR or a null state show neither.
            boolean messageVisible = state_hint || state_empty;
            if((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= messageVisible?1024L:512L;
            }
            messageVisibility = messageVisible?View.VISIBLE:View.GONE;
        }
        if((dirtyFlags & 6L) != 0L) {
            this.actionButton.setVisibility(buttonVisibility);
            TextViewBindingAdapter.setText(this.messageView, messageText);
            this.messageView.setVisibility(messageVisibility);
            this.subtitleView.setVisibility(subtitleVisibility);
            // The progress include is shown or hidden through its root view.
            this.progressInclude.getRoot().setVisibility(progressVisibility);
            this.itemList.setVisibility(listVisibility);
        }
        // This runs outside the mask check, so the included binding's own pending changes are
        // applied even when this binding's state did not change.
        executeBindingsOn(progressInclude);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 26 is the state; any other id returns false and changes nothing, and a value that is
        // not a ListState throws at the cast.
        if(26 == variableId) {
            this.loadState = (ListState) variable;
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
        // Pending while this binding has bits set or the included progress binding still has work
        // of its own.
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
            // Bit 4 alone is enough for a full pass, since every mask check in executeBindings
            // includes it; the included binding is invalidated as well.
            dirtyFlags = 4L;
        }

        progressInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll replaces it with 4; each
     * method here reads and writes it under the object's lock.
     */
    public long dirtyFlags = -1L;
}
