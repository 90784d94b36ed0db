/*
 * Holds the views and text values of a confirmation dialog that has a title, a message and
 * positive and negative buttons, and inflates that layout through the data binding library. A
 * concrete subclass supplies the four setters, which store each text for the next rebind. Both
 * inflate methods return that subclass typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import ru.ixtenix.oleg.series.time.R;

public abstract class DialogBinding extends ViewDataBinding {
  /**
   * Assigned in a static block rather than inline, so it is not a compile-time constant and code
   * in other classes reads the field instead of a copied value.
   */
  public static final int DEFAULT_STATE;

  static {
    DEFAULT_STATE = 0;
  }

  public final MaterialButton negativeButton;

  public final MaterialButton positiveButton;

  public final TextView titleView;

  public final TextView messageView;

  public CharSequence mTitle;

  public CharSequence mMessage;

  public CharSequence mOkText;

  public CharSequence mCancelText;

  public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton negativeButton, MaterialButton positiveButton, TextView titleView,
      TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  public abstract void setTitle(CharSequence title);

  public abstract void setMessage(CharSequence message);

  public abstract void setOkText(CharSequence okText);

  public abstract void setCancelText(CharSequence cancelText);

  /**
   * With attachToRoot false, the root only supplies layout parameters. With true, the inflated
   * view is also added to it.
   */
  public static DialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogBinding>inflateInternal(inflater, R.layout.dlg_confirmation, root, attachToRoot, null);
  }

  /**
   * Inflates with no parent, so the returned root view has no layout parameters until it is added
   * to a container.
   */
  public static DialogBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<DialogBinding>inflateInternal(inflater, R.layout.dlg_confirmation, null, false, null);
  }
}
