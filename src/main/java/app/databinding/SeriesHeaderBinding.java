/*
 * Declares the views and values of a series header: a banner image, an overlay frame, and a titles
 * block with title and subtitle text. The title and subtitle have setters, while the watched flag
 * is only a field. inflate creates the header layout under an optional parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.series.time.R;

public abstract class SeriesHeaderBinding extends ViewDataBinding {
  public final TextView subtitleView;

  public final ImageView banner;

  public final FrameLayout overlay;

  public final TextView titleView;

  public final LinearLayout titlesLayout;

  public String mTitle;

  public String mSubtitle;

  /**
   * Has no abstract setter. SeriesHeaderBindingImpl writes it from setVariable and hides the
   * overlay while it is true.
   */
  public boolean mWatched;

  public SeriesHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleView, ImageView banner, FrameLayout overlay, TextView titleView,
      LinearLayout titlesLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.banner = banner;
    this.overlay = overlay;
    this.titleView = titleView;
    this.titlesLayout = titlesLayout;
  }

  public static SeriesHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SeriesHeaderBinding>inflateInternal(inflater, R.layout.layout_series_header, root, attachToRoot, null);
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);
}
