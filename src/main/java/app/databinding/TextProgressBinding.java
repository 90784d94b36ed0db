package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Declares a progress layout with a caption. The constructor receives the progress view and the
 * text view but keeps only the text view, and setText stores the caption for the next rebind.
 */
public abstract class TextProgressBinding extends ViewDataBinding {
  public String mText;

  public final TextView textView;

  public TextProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressBar progressInternal, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(String text);
}
