/*
 * Declares the abstract data binding for a series search row. It keeps ten views from the layout
 * as final fields, plus the SeriesSearchItem being shown. A subclass implements setSeriesInfo to
 * render that item. inflate builds a binding from the li_series_search layout through
 * inflateInternal. Callers pass views to the constructor by position, so they must follow its
 * parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.series.episode.SeriesSearchItem;
import ru.ixtenix.oleg.series.time.R;

/**
 * Base binding for a series search result.
 */
public abstract class SeriesSearchItemBinding extends ViewDataBinding {
  public static final int layoutVersion = 0;
  
  public final TextView dateLabel;
  
  public final TextView dateText;
  
  public final TextView overviewText;
  
  public final TextView ratingText;
  
  public final SwitchCompat followSwitch;
  
  public final TextView originalNameText;
  
  public final View posterDivider;
  
  public final ImageView posterImage;
  
  public final TextView ratingLabel;
  
  public final TextView nameText;
  
  /**
   * Writing this public field directly skips setSeriesInfo, so no rebind is requested; use the
   * setter.
   */
  public SeriesSearchItem seriesInfo;
  
  /**
   * Only ten of the views passed in are kept as fields. followLayout, infoContent, nameBarrier and
   * followText are not stored.
   */
  public SeriesSearchItemBinding(Object bindingComponent, View root, int localFieldCount, TextView dateText, LinearLayout followLayout, TextView dateLabel, TextView ratingLabel, ConstraintLayout infoContent, TextView nameText, Barrier nameBarrier, TextView originalNameText, TextView overviewText, ImageView posterImage, View posterDivider, TextView ratingText, SwitchCompat followSwitch, TextView followText) {
    super(bindingComponent, root, localFieldCount);
    // Fields are assigned by parameter name. A subclass that passes views in the wrong positions
    // would still compile if the types match.
    this.dateText = dateText;
    this.dateLabel = dateLabel;
    this.ratingLabel = ratingLabel;
    this.nameText = nameText;
    this.originalNameText = originalNameText;
    this.overviewText = overviewText;
    this.posterImage = posterImage;
    this.posterDivider = posterDivider;
    this.ratingText = ratingText;
    this.followSwitch = followSwitch;
  }
  
  /**
   * Subclasses store the item and schedule a rebind of every field view.
   */
  public abstract void setSeriesInfo(SeriesSearchItem seriesInfo);

  /**
   * Inflates li_series_search under root, attaching it only when attachToRoot is true, and returns
   * the binding that the inflation creates.
   */
  public static SeriesSearchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SeriesSearchItemBinding>inflateInternal(inflater, R.layout.li_series_search, root, attachToRoot, null);
  }
}
