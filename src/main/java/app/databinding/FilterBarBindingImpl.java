/*
 * Keeps the filter bar's clear icon in step with the clearVisible flag. setClearVisible and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits and sets the icon's visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.series.time.R;

/**
 * Dirty bits: 0x1 clearVisible, 0x2 full rebind.
 */
public class FilterBarBindingImpl extends FilterBarBinding {
  /**
   * The constructor's invalidateAll overwrites this -1 with 2, so the first pass runs as a full
   * rebind.
   */
  public long mDirtyFlags = -1L;
  
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // Slot numbers index the array built by mapBindings: the query field lands in slot 2 and the
    // sort button in slot 3.
    sViewsWithIds.put(R.id.search_query, 2);
    sViewsWithIds.put(R.id.btnSort, 3);
  }
  
  public FilterBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 is the array size, slots 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  
  private FilterBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root layout and slot 1 the clear icon; neither is in sViewsWithIds.
    super(bindingComponent, root, 0, (ImageView)bindings[1], (ImageView)bindings[3], (ConstraintLayout)bindings[0], (EditText)bindings[2]);
    this.clearIcon.setTag(null);
    this.searchBar.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets bit 0x2 so the first executeBindings writes the icon even if setClearVisible is never
    // called.
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reads and clears under the lock, so a setClearVisible that lands after this sets its bit
      // again and gets its own pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    boolean clearVisible = this.clearVisible;
    int visibility = 0;
    // Covers a clearVisible change or a full rebind.
    long dirtyMask = dirtyFlags & 0x3L;
    if (dirtyMask != 0L) {
      if (dirtyMask != 0L)
        dirtyFlags |= clearVisible ? 8L : 4L; 
      // GONE rather than INVISIBLE, so the icon takes no space while clearing is hidden.
      if (!clearVisible)
        visibility = View.GONE; 
    } 
    // For example, clearVisible false gives GONE, and true leaves 0, which is VISIBLE.
    if ((dirtyFlags & 0x3L) != 0L)
      this.clearIcon.setVisibility(visibility); 
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // No observable fields are tracked, so no field change ever requests a rebind.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = false;
    // 5 matches the id sent by setClearVisible. A null variable fails when unboxed to boolean.
    if (5 == variableId) {
      setClearVisible((Boolean)variable);
      variableSet = true;
    } 
    return variableSet;
  }
  
  @Override
  public void setClearVisible(boolean clearVisible) {
    this.clearVisible = clearVisible;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    // The flag is set before the rebind request so the coming pass reads the new value.
    notifyPropertyChanged(5);
    requestRebind();
  }
}
