/*
 * Binds four CharSequence values to the title, message and two button texts of a confirmation
 * layout. Each setter stores its value, sets one dirty bit under the lock, notifies its property
 * id and requests a rebind. executeBindings then takes and clears the flags and rewrites only the
 * views whose own bit or the full-rebind bit is set. The constructor maps five tagged slots,
 * clears their tags and registers itself on the root, then calls invalidateAll so the first pass
 * writes every view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import ru.ixtenix.oleg.series.time.R;

/**
 * Binding of dlg_confirmation: the title, the message, okText the
 * positive and cancelText the negative button's text (Cancel when none is given).
 */
public class DialogBindingImpl extends DialogBinding {

  // views
  public final LinearLayout rootLayout;

  public DialogBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // Five slots with no includes and no id map, indexed 0 to 4 as read by the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }
  private DialogBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Zero local fields, so nothing is observed and onFieldChange has no case to handle.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[3]
        , (MaterialButton) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the binding tags that were only needed to locate the views during mapping.
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.messageView.setTag(null);
    this.negativeButton.setTag(null);
    this.positiveButton.setTag(null);
    // Lets the binding be found again from its root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is the full-rebind bit; 0x1 to 0x8 mark the four texts.
      mDirtyFlags = 0x10L;
    }
    // Schedules executeBindings; the flags alone do not update any view.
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
    // Any id other than the four below returns false, telling the caller the variable was not
    // taken.
    boolean variableSet = true;
    // The ids must match the ones notified by the setters.
    if (11 == variableId) {
      // A value of another type fails the cast with a ClassCastException.
      setTitle((CharSequence) variable);
    }
    else if (20 == variableId) {
      setMessage((CharSequence) variable);
    }
    else if (25 == variableId) {
      setOkText((CharSequence) variable);
    }
    else if (12 == variableId) {
      setCancelText((CharSequence) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(final CharSequence Title) {
    // The value is written before the bit is set, so the pass that sees the bit also reads the new
    // value.
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setMessage(final CharSequence Message) {
    this.mMessage = Message;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setOkText(final CharSequence OkText) {
    this.mOkText = OkText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setCancelText(final CharSequence CancelText) {
    this.mCancelText = CancelText;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(12);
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
    // 0x11 is the title bit or full rebind. For example, after only setMessage the flags are 0x2,
    // so only the message branch runs.
    if ((dirtyFlags & 0x11L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, mTitle);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      TextViewBindingAdapter.setText(this.messageView, mMessage);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.positiveButton, mOkText);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // A null cancel text makes the pass read R.string.btn_cancel from the button's resources.
      TextViewBindingAdapter.setText(this.negativeButton, mCancelText != null ? mCancelText : negativeButton.getResources().getString(R.string.btn_cancel));
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
