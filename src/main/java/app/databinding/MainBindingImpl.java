package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;

import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.ui.view.WindowInsetsFrameLayout;
import ru.ixtenix.oleg.series.time.ui.view.WindowInsetsLinearLayout;

/**
 * Binds the main screen layout, which has no variables. The constructor finds six views, passes
 * them to the base constructor, tags the root with this binding and requests a first rebind. A
 * rebind only clears the dirty flags, so the binding never sets anything on the views.
 */
public class MainBindingImpl extends MainBinding {
  /**
   * Maps view ids to slots in the array that mapBindings fills. Slot 0 holds the root layout, so
   * these ids start at slot 1.
   */
  public static final SparseIntArray indexById;

  static {
    indexById = new SparseIntArray();
    indexById.put(R.id.appBar, 1);
    indexById.put(R.id.toolbar, 2);
    indexById.put(R.id.mainContainer, 3);
    indexById.put(R.id.fragment, 4);
    indexById.put(R.id.adsContainer, 5);
  }

  // views
  public final CoordinatorLayout rootLayout;

  public MainBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // Six slots: the root plus the five ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, indexById));
  }
  private MainBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (WindowInsetsFrameLayout) bindings[5]
        , (AppBarLayout) bindings[1]
        , (WindowInsetsFrameLayout) bindings[4]
        , (WindowInsetsLinearLayout) bindings[3]
        , (Toolbar) bindings[2]
        );
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only one bit exists, and it stands for a full rebind.
      mDirtyFlags = 0x1L;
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // There is nothing to bind. Clearing the flags makes hasPendingBindings report false until
    // invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
