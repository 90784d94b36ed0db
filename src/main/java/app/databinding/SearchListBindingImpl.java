/*
 * Shows one content area of a search screen according to a ListState, and owns two included
 * bindings for the search bar and the progress view. setViewState sets bit 0x1 and requests a
 * rebind. executeBindings takes and clears the flags under the lock, and when the state or
 * full-rebind bit is set it toggles the list, progress root, image and message. It then flushes
 * both includes on every pass. invalidateAll and hasPendingBindings also reach into both includes,
 * so a full refresh or pending check covers the nested layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.decoration.ListState;
import ru.ixtenix.oleg.series.time.R;

/**
 * Binding of fmt_search_series: the result list for CONTENT, the progress include for PROGRESS,
 * and the picture with a message for HINT, EMPTY and ERROR.
 */
public class SearchListBindingImpl extends SearchListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Seven slots, which must equal the count passed to mapBindings in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The search bar is included under the root in slot 5, the progress under slot 1 in slot 6.
    sIncludes.setIncludes(0, new String[] {"layout_search"}, new int[] {5}, new int[] {R.layout.layout_search});
    sIncludes.setIncludes(1, new String[] {"layout_progress"}, new int[] {6}, new int[] {R.layout.layout_progress});
  }

  // views
  public final LinearLayout rootLayout;
  /**
   * Slot 1, the frame that hosts the progress include.
   */
  public final FrameLayout contentFrame;

  public SearchListBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
  }
  private SearchListBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slots 3, 4 and 2 carry the image, message text and list. Slots 5 and 6 hold the included
    // bindings that mapBindings creates from sIncludes.
    super(bindingComponent, root, 2
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextProgressBinding) bindings[6]
        , (RecyclerView) bindings[2]
        , (SearchBarBinding) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentFrame = (FrameLayout) bindings[1];
    this.contentFrame.setTag(null);
    // Attaches both includes to this binding, so their rebinds run through this binding's passes.
    setContainedBinding(this.footerInclude);
    setContainedBinding(this.progressInclude);
    this.messageImage.setTag(null);
    this.messageText.setTag(null);
    this.recyclerView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-rebind bit; 0x1 marks a state change.
      mDirtyFlags = 0x2L;
    }
    // Invalidates the includes too, so a full refresh also redraws the nested layouts.
    footerInclude.invalidateAll();
    progressInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if this binding's flags or either include still has work.
    return footerInclude.hasPendingBindings() || progressInclude.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 26 is the state id every screen binding takes.
    if (26 == variableId) {
      setViewState((ListState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the state, marks bit 0x1 and notifies id 26 before scheduling the pass.
   */
  public void setViewState(final ListState ViewState) {
    this.viewState = ViewState;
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
    final ListState state = viewState;
    // 0x3 is a state change or a full rebind.
    if ((dirtyFlags & 0x3L) != 0) {
      // For example, EMPTY hides the list and progress, shows the image and text, and loads
      // empty_list. A null state matches no case, so all four views are GONE.
      final boolean message = ListState.HINT == state || ListState.EMPTY == state || ListState.ERROR == state;
      this.recyclerView.setVisibility(ListState.CONTENT == state ? View.VISIBLE : View.GONE);
      this.progressInclude.getRoot().setVisibility(ListState.PROGRESS == state ? View.VISIBLE : View.GONE);
      this.messageImage.setVisibility(message ? View.VISIBLE : View.GONE);
      this.messageText.setVisibility(message ? View.VISIBLE : View.GONE);
      // The text is written only while it is shown, so a hidden message keeps its previous text.
      if (message) {
        TextViewBindingAdapter.setText(this.messageText, this.messageText.getResources().getString(
            ListState.HINT == state ? R.string.search_hint
                : ListState.EMPTY == state ? R.string.empty_list : R.string.error_common));
      }
    }
    // Runs on every pass, even when none of this binding's own bits were set.
    executeBindingsOn(footerInclude);
    executeBindingsOn(progressInclude);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
