package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.ixtenix.oleg.series.time.R;

/**
 * Binds an optional caption next to a progress view. setText stores the string, raises bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2 for a full rebind. executeBindings writes the
 * text and hides the text view when the string is null or empty.
 */
public class TextProgressBindingImpl extends TextProgressBinding {
  public static final SparseIntArray indexById;

  static {
    indexById = new SparseIntArray();
    // Only the progress view is mapped by id, to slot 2. Slot 0 is the root and slot 1 the text
    // view.
    indexById.put(R.id.progressInternal, 2);
  }

  // views
  public final ConstraintLayout rootLayout;

  public TextProgressBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, indexById));
  }
  private TextProgressBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircularProgressBar) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The progress view's tag is left alone; only the root and the text view are cleared.
    this.textView.setTag(null);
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
    // Id 14 goes to setText. Any other id stores nothing and returns false.
    if (14 == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setText(final String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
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
    final String text = mText;
    final boolean textEmpty = TextUtils.isEmpty(text);

    // Example: null or "" gives GONE, and any non-empty string gives VISIBLE.
    final int textVisibility = ((textEmpty) ? (View.GONE) : (View.VISIBLE));
    // 0x3 is a text change or a full rebind. Text and visibility are always applied together.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.textView, text);
      this.textView.setVisibility(textVisibility);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
