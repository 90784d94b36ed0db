package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.ui.decoration.ListState;

import ru.ixtenix.oleg.series.time.R;

/**
 * Binds the search bar to a ListState. setState stores the value, raises bit 0x1 and requests a
 * rebind, and executeBindings shows the progress bar only for PROGRESS and the error icon only for
 * ERROR. Bit 0x2 marks a full rebind; invalidateAll sets it from the constructor, so the first
 * pass applies both visibilities.
 */
public class SearchBarBindingImpl extends SearchBarBinding {
  /**
   * Maps the language text, query input and search button to slots 3 to 5. Slots 1 and 2 are not
   * in this map, and those two views, along with the root, are the ones whose tags the constructor
   * clears.
   */
  public static final SparseIntArray indexById;

  static {
    indexById = new SparseIntArray();
    indexById.put(R.id.search_language, 3);
    indexById.put(R.id.search_query, 4);
    indexById.put(R.id.search_button, 5);
  }

  // views
  public final LinearLayout rootLayout;

  public SearchBarBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, indexById));
  }
  private SearchBarBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot order differs from parameter order: slot 2 is the error icon and slot 1 the progress
    // bar.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[5]
        , (TextView) bindings[3]
        , (ProgressBar) bindings[1]
        , (EditText) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.errorIcon.setTag(null);
    this.progressBar.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Only id 26 is accepted. A value that is not a ListState throws ClassCastException in this
    // cast.
    if (26 == variableId) {
      setState((ListState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setState(final ListState State) {
    this.mState = State;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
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
    final ListState state = mState;
    // Any other state, including null, hides both views. For example, PROGRESS gives the progress
    // bar VISIBLE and the error icon GONE.
    final boolean isProgress = ListState.PROGRESS == state;
    final boolean isError = ListState.ERROR == state;

    final int searchIconVisibility = ((isError) ? (View.VISIBLE) : (View.GONE));
    final int progressBarVisibility = ((isProgress) ? (View.VISIBLE) : (View.GONE));
    // 0x3 is a state change or a full rebind.
    if ((dirtyFlags & 0x3L) != 0) {
      this.errorIcon.setVisibility(searchIconVisibility);
      this.progressBar.setVisibility(progressBarVisibility);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
