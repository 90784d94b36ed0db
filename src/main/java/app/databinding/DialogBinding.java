package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import ru.ixtenix.oleg.series.time.R;

/**
 * Dialog with a title, a message and two buttons; the four CharSequence fields keep the last
 * values given to their abstract setters.
 */
public abstract class DialogBinding extends ViewDataBinding {
  public static final int DEFAULT_STATE;

  static {
    DEFAULT_STATE = 0;
  }

  public final MaterialButton negativeButton;

  public final MaterialButton positiveButton;

  public final TextView titleView;

  public final TextView messageView;

  public CharSequence mFirstText;

  public CharSequence mSecondText;

  public CharSequence mThirdText;

  public CharSequence mFourthText;

  public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton negativeButton, MaterialButton positiveButton, TextView titleView,
      TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  public abstract void setFirstText(CharSequence firstText);

  public abstract void setSecondText(CharSequence secondText);

  public abstract void setThirdText(CharSequence thirdText);

  public abstract void setFourthText(CharSequence fourthText);

  public static DialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogBinding>inflateInternal(inflater, R.layout.dlg_confirmation, root, attachToRoot, null);
  }

  public static DialogBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<DialogBinding>inflateInternal(inflater, R.layout.dlg_confirmation, null, false, null);
  }
}
