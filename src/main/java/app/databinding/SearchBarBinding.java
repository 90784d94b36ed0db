/*
 * Declares a search bar's views (query input, search button, language text, progress bar and error
 * icon) and one list state. That state drives the progress and error indicators in
 * SearchBarBindingImpl.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.decoration.ListState;

public abstract class SearchBarBinding extends ViewDataBinding {
  public final ImageView errorIcon;

  public final ImageView searchButton;

  public final TextView languageText;

  public final ProgressBar progressBar;

  public final EditText queryInput;

  /**
   * Compared by identity with ListState constants. Null shows neither indicator.
   */
  public ListState mState;

  public SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorIcon, ImageView searchButton, TextView languageText, ProgressBar progressBar,
      EditText queryInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorIcon = errorIcon;
    this.searchButton = searchButton;
    this.languageText = languageText;
    this.progressBar = progressBar;
    this.queryInput = queryInput;
  }

  public abstract void setState(ListState state);
}
