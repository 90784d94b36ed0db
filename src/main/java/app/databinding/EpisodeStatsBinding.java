/*
 * Declares the views and variables of an episode statistics panel: a label, mark-watched and
 * mark-unwatched rows, and detail rows for actors, info, notes and stop-following. Callers set the
 * four values through the abstract setters. EpisodeStatsBindingImpl turns them into text and
 * visibilities when the binding runs.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Episode counters with optional detail rows; every visibility is derived at rebind time from the
 * two counts and mIsSeason.
 */
public abstract class EpisodeStatsBinding extends ViewDataBinding {
  public static final int DEFAULT_STATE;

  static {
    DEFAULT_STATE = 0;
  }

  public final TextView actorsView;

  public final TextView infoView;

  public final TextView markUnwatchedView;

  public final TextView markWatchedView;

  public final TextView notesView;

  public final TextView stopFollowingView;

  public final TextView labelView;

  public boolean mIsSeason;

  public String mLabel;

  /**
   * Compared only with mWatchedCount. The mark-watched row appears while the watched count is
   * below this total.
   */
  public int mTotalCount;

  public int mWatchedCount;

  public EpisodeStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actorsView, TextView infoView, TextView markUnwatchedView, TextView markWatchedView,
      TextView notesView, TextView stopFollowingView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actorsView = actorsView;
    this.infoView = infoView;
    this.markUnwatchedView = markUnwatchedView;
    this.markWatchedView = markWatchedView;
    this.notesView = notesView;
    this.stopFollowingView = stopFollowingView;
    this.labelView = labelView;
  }

  public abstract void setIsSeason(boolean isSeason);

  public abstract void setLabel(String label);

  public abstract void setTotalCount(int totalCount);

  public abstract void setWatchedCount(int watchedCount);
}
