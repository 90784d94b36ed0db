package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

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
}
