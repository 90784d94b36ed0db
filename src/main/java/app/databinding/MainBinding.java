/*
 * Exposes the main screen's ads container and toolbar to code. The constructor also receives the
 * app bar, the fragment host and the main container, but keeps only these two views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.ixtenix.oleg.series.time.ui.view.WindowInsetsFrameLayout;
import ru.ixtenix.oleg.series.time.ui.view.WindowInsetsLinearLayout;

public abstract class MainBinding extends ViewDataBinding {
  public final WindowInsetsFrameLayout adsContainer;

  public final Toolbar toolbar;

  public MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WindowInsetsFrameLayout adsContainer, AppBarLayout appBar, WindowInsetsFrameLayout fragment,
      WindowInsetsLinearLayout mainContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsContainer = adsContainer;
    this.toolbar = toolbar;
  }
}
