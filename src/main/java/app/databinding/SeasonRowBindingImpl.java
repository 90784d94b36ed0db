/*
 * Binds one season row, where a title string fills a label and a hasDivider flag shows or hides a
 * divider view. Each setter records its bit, notifies its property id and requests a rebind.
 * executeBindings takes and clears the pending bits under a lock and touches only the views whose
 * masks match.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;


/**
 * Row binding with two inputs. Bits: 0x1 title, 0x2 hasDivider, 0x4 full rebind. The constructor
 * replaces the initial -1 with 0x4.
 */
public class SeasonRowBindingImpl extends SeasonRowBinding {

    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView label;

    public SeasonRowBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three binding slots, with no included layouts and no views looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SeasonRowBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.divider = ((View) bindings[1]);
        this.divider.setTag(null);
        this.label = ((TextView) bindings[2]);
        this.label.setTag(null);
        // Storing this binding on the root under the dataBinding id makes it retrievable from the
        // view.
        root.setTag(ru.ixtenix.oleg.series.time.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setter racing this pass sets a
        // bit that triggers the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final String title = this.title;
        final boolean hasDivider = this.hasDivider;
        // Mask 0x6 means hasDivider or full rebind. The divider is visible only while hasDivider is
        // true.
        final int dividerVisibility = ((dirtyFlags & 0x6) != 0) ? (hasDivider ? View.VISIBLE : View.GONE) : 0;
        if (((dirtyFlags & 0x6) != 0)) {
            this.divider.setVisibility(((dirtyFlags & 0x6) != 0) ? dividerVisibility : 0);
        }
        if (((dirtyFlags & 0x5) != 0)) {
            // Mask 0x5 covers a title change or a full rebind, so setting hasDivider alone leaves
            // the label untouched.
            TextViewBindingAdapter.setText(this.label, ((dirtyFlags & 0x5) != 0) ? title : null);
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
        // No included bindings exist, so pending work means only unread dirty bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks, so one invalidateAll refreshes both the divider and the
            // label.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setTitle((String) variable);
        }
        else if (6 == variableId) {
            // Id 6 unboxes the value, so a null variable throws NullPointerException; id 22 goes
            // to setTitle and any other id returns false.
            setHasDivider((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHasDivider(final boolean HasDivider) {
        this.hasDivider = HasDivider;
        synchronized (this) {
            // Example: setHasDivider(false) then setTitle("S1") before a pass leaves bits 0x3, so
            // the next pass hides the divider and sets the label together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setTitle(@Nullable final String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }
}
