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
  
  public final TextView detailText;
  
  public final TextView followStatusText;
  
  public final SwitchCompat followSwitch;
  
  public final TextView nameText;
  
  public final View posterDivider;
  
  public final ImageView posterImage;
  
  public final TextView statusText;
  
  public final TextView titleText;
  
  public SeriesSearchItem seriesInfo;
  
  /**
   * Only ten of the views passed in are kept as fields. followLayout, infoContent, nameBarrier and
   * followText are not stored.
   */
  public SeriesSearchItemBinding(Object bindingComponent, View root, int localFieldCount, TextView dateText, LinearLayout followLayout, TextView dateLabel, TextView statusText, ConstraintLayout infoContent, TextView titleText, Barrier nameBarrier, TextView nameText, TextView detailText, ImageView posterImage, View posterDivider, TextView followStatusText, SwitchCompat followSwitch, TextView followText) {
    super(bindingComponent, root, localFieldCount);
    this.dateText = dateText;
    this.dateLabel = dateLabel;
    this.statusText = statusText;
    this.titleText = titleText;
    this.nameText = nameText;
    this.detailText = detailText;
    this.posterImage = posterImage;
    this.posterDivider = posterDivider;
    this.followStatusText = followStatusText;
    this.followSwitch = followSwitch;
  }
  
  /**
   * Subclasses store the item and schedule a rebind of every field view.
   */
  public abstract void setSeriesInfo(SeriesSearchItem seriesInfo);

  public static SeriesSearchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SeriesSearchItemBinding>inflateInternal(inflater, R.layout.li_series_search, root, attachToRoot, null);
  }
}
