/*
 * Binds an episode row by copying the item's display title and watched state into a text view and
 * a check box, and by showing or hiding a divider from a boolean. Each setter stores its value,
 * sets a dirty bit under the lock and requests a rebind. executeBindings later takes those bits
 * and updates only the views they cover. The constructor maps four tagged views, clears their
 * tags, attaches itself to the root view and marks everything dirty, so the first pass sets every
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.model.series.EpisodeItem;
import ru.ixtenix.oleg.series.time.R;

/**
 * Binding of li_episode_expandable: the episode's title and watched check box, and a divider
 * under the row that shows while hasDivider is true.
 */
public class CheckBoxItemBindingImpl extends CheckBoxItemBinding {

  // views
  public final LinearLayout rootLayout;
  public final View divider;

  public CheckBoxItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // Four slots hold the root, title, check box and divider at indices 0 to 3. With no id map,
    // every view is found by its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }
  private CheckBoxItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (MaterialCheckBox) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.checkBox.setTag(null);
    this.divider = (View) bindings[3];
    this.divider.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-rebind bit; 0x1 marks the item and 0x2 the divider flag.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 14 is the item and id 3 the divider flag. A null value for id 3 throws
    // NullPointerException when it is unboxed to boolean.
    if (14 == variableId) {
      setItem((EpisodeItem) variable);
    }
    else if (3 == variableId) {
      setHasDivider((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(final EpisodeItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setHasDivider(final boolean HasDivider) {
    this.mHasDivider = HasDivider;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final EpisodeItem item = mItem;
    // For example, after only setHasDivider the flags are 2, so 2 & 5 is 0 and the title and box
    // are left alone, while 2 & 6 is nonzero and the divider is updated.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null item leaves the title empty and the box unchecked.
      TextViewBindingAdapter.setText(this.titleView, item != null ? item.getDisplayTitle() : null);
      CompoundButtonBindingAdapter.setChecked(this.checkBox, item != null && item.isWatched());
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // GONE rather than INVISIBLE, so a row without a divider keeps no space for it.
      this.divider.setVisibility(mHasDivider ? View.VISIBLE : View.GONE);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
