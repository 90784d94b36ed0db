package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Episode counters with optional detail rows; every visibility is derived at rebind time from the
 * two counts and mShowDetails.
 */
public abstract class EpisodeStatsBinding extends ViewDataBinding {
  public static final int DEFAULT_STATE;

  static {
    DEFAULT_STATE = 0;
  }

  public final TextView detailOne;

  public final TextView detailTwo;

  public final TextView countView;

  public final TextView remainingView;

  public final TextView detailThree;

  public final TextView detailFour;

  public final TextView labelView;

  public boolean mShowDetails;

  public String mLabel;

  /**
   * The counts are plain ints with no range checks; the rebind only compares them with each other
   * and with zero.
   */
  public int mTotalCount;

  public int mWatchedCount;

  public EpisodeStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailOne, TextView detailTwo, TextView countView, TextView remainingView,
      TextView detailThree, TextView detailFour, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
    this.countView = countView;
    this.remainingView = remainingView;
    this.detailThree = detailThree;
    this.detailFour = detailFour;
    this.labelView = labelView;
  }

  public abstract void setShowDetails(boolean showDetails);

  public abstract void setLabel(String label);

  public abstract void setTotalCount(int totalCount);

  public abstract void setWatchedCount(int watchedCount);
}
